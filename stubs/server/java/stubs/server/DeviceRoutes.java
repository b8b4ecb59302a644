/*
 * Part of the backend stand-in (see BackendServer): the device paths. Binding a watch or card, its settings
 * (info, SOS numbers, work mode, alarms, fences, phone book, power plan), its position, status and track, the
 * family bound to it, the family voice messages, the student's info, and the class's places for teachers.
 * Per-device state lives under "deviceState" (by device id), bindings under "binds", voices under "voices"; the
 * voice files sent, and a silent one of each seed voice's length, are kept in memory and served under /voice/.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

class DeviceRoutes {
    static void register(BackendServer s) {
        Map<String, byte[]> voiceFiles = s.serveFiles("/voice/", "audio/amr");
        // each seed voice's file, AMR-NB as the recorder writes it: the header, then 50 frames (20 ms) a second, silent
        for (JsonElement v : s.list("voices")) {
            byte[] amr = java.util.Arrays.copyOf("#!AMR\n".getBytes(), 6 + 50 * v.getAsJsonObject().get("duration").getAsInt());
            java.util.Arrays.fill(amr, 6, amr.length, (byte) 0x7C);
            voiceFiles.put(v.getAsJsonObject().get("url").getAsString().substring("voice/".length()), amr);
        }
        s.route("GET", "user/students", call -> {
            JsonObject user = call.user("parent");
            JsonArray rows = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("devices")) {
                JsonObject student = s.find("students", "deviceId", id.getAsString());
                JsonObject row = new JsonObject();
                row.add("id", student.get("id"));
                row.addProperty("imgurl", "");
                row.add("name", student.get("name"));
                row.add("school", s.db().getAsJsonObject("school").get("name"));
                row.add("grade", gradeAndClass(s, student)[0].get("name"));
                row.add("relation", bind(s, id.getAsInt(), user.get("id").getAsInt()).get("role"));
                rows.add(row);
            }
            return rows;
        });
        s.route("POST", "user/bind", call -> {
            JsonObject user = call.user("parent");
            JsonObject device = s.find("devices", "imei", call.param("imei"));
            if (device == null || s.find("students", "deviceId", device.get("id").getAsString()) == null) {
                throw new BackendServer.ApiError(20, "设备不存在");
            }
            if (!device.get("regCode").getAsString().equalsIgnoreCase(call.param("regCode"))) {
                throw new BackendServer.ApiError(21, "注册码错误");
            }
            int id = device.get("id").getAsInt();
            if (user.getAsJsonArray("devices").contains(new JsonPrimitive(id))) throw new BackendServer.ApiError(22, "已经绑定该设备");
            addBind(s, user, id, call.param("role"));
            return null;
        });
        s.route("POST", "user/unbind", call -> {
            JsonObject user = call.user("parent");
            JsonObject student = s.find("students", "id", call.param("id"));
            if (student == null || bind(s, student.get("deviceId").getAsInt(), user.get("id").getAsInt()) == null) {
                throw new BackendServer.ApiError(23, "没有绑定该学生");
            }
            removeBind(s, student.get("deviceId").getAsInt(), user);
            return null;
        });

        s.route("GET", "device", call -> {
            JsonObject device = device(s, call).deepCopy();
            device.remove("id");
            if (device.get("rfid").isJsonNull()) device.addProperty("rfid", "");
            return device;
        });
        s.route("PUT", "device/info", call -> {
            JsonObject device = device(s, call);
            String phone = call.param("phone");
            if (!phone.matches("\\d{5,20}")) throw new BackendServer.ApiError(24, "电话号码格式不正确");
            device.addProperty("deviceName", call.param("deviceName"));
            device.addProperty("phone", phone);
            device.addProperty("regCode", call.param("regCode"));
            return null;
        });
        s.route("PUT", "student/imei", call -> {
            JsonObject device = device(s, call);
            String code = call.param("imeiOrSeria");
            JsonObject other = s.find("devices", "imei", code);
            if (other == null) throw new BackendServer.ApiError(25, "设备不存在");
            if (!other.get("regCode").getAsString().equalsIgnoreCase(call.param("regCode"))) {
                throw new BackendServer.ApiError(21, "注册码错误");
            }
            if (s.find("students", "deviceId", other.get("id").getAsString()) != null) {
                throw new BackendServer.ApiError(26, "该设备已被使用");
            }
            int from = device.get("id").getAsInt();
            int to = other.get("id").getAsInt();
            s.find("students", "deviceId", String.valueOf(from)).addProperty("deviceId", to);
            for (JsonElement b : s.list("binds")) {
                if (b.getAsJsonObject().get("deviceId").getAsInt() == from) b.getAsJsonObject().addProperty("deviceId", to);
            }
            for (JsonElement p : s.list("parents")) {
                JsonObject parent = p.getAsJsonObject();
                JsonArray devices = parent.getAsJsonArray("devices");
                if (devices.remove(new JsonPrimitive(from))) devices.add(to);
                if (parent.get("selectDeviceId").getAsInt() == from) parent.addProperty("selectDeviceId", to);
            }
            return null;
        });
        s.route("PUT", "student/rfid", call -> {
            JsonObject device = device(s, call);
            String rfid = call.param("rfid");
            JsonObject other = s.find("devices", "rfid", rfid);
            if (other != null && other != device) throw new BackendServer.ApiError(27, "该考勤卡已被使用");
            device.addProperty("rfid", rfid);
            return null;
        });
        s.route("POST", "student/unbindall", call -> {
            int id = device(s, call).get("id").getAsInt();
            for (JsonElement p : s.list("parents").deepCopy()) {
                JsonObject parent = s.find("parents", "id", p.getAsJsonObject().get("id").getAsString());
                if (parent.getAsJsonArray("devices").contains(new JsonPrimitive(id))) removeBind(s, id, parent);
            }
            return null;
        });

        s.route("GET", "device/location", call -> state(s, call).get("location"));
        s.route("GET", "device/status", call -> {
            JsonObject state = state(s, call);
            JsonObject status = state.has("status") ? state.getAsJsonObject("status").deepCopy() : new JsonObject();
            if (!status.has("isOnline")) status.addProperty("isOnline", 0);
            status.addProperty("workMode", workMode(state));
            return status;
        });
        s.route("GET", "device/poweroff", call -> {
            JsonObject state = state(s, call);
            JsonObject status = state.getAsJsonObject("status");
            if (status == null || status.get("isOnline").getAsInt() != 1) throw new BackendServer.ApiError(28, "设备不在线");
            status.addProperty("isOnline", 0);
            return null;
        });
        s.route("GET", "device/track", call -> {
            String day = LocalDate.parse(call.param("date"), DateTimeFormatter.ofPattern("yyyy-M-d")).toString();
            JsonArray points = new JsonArray();
            JsonArray track = state(s, call).getAsJsonArray("track");
            for (int i = track == null ? -1 : track.size() - 1; i >= 0; i--) {
                // newest first, as the watch reports them (the app reverses the list to replay it)
                if (track.get(i).getAsJsonObject().get("time").getAsString().startsWith(day)) points.add(track.get(i));
            }
            return points;
        });

        s.route("GET", "device/sos", call -> {
            return data("phones", list(state(s, call), "sos"));
        });
        s.route("POST", "device/sos", call -> {
            JsonArray phones = array(call.param("sos"));
            for (JsonElement phone : phones) {
                if (!phone.getAsString().trim().matches("\\d{0,20}")) throw new BackendServer.ApiError(24, "电话号码格式不正确");
            }
            state(s, call).add("sos", phones);
            return data("phones", phones);
        });
        s.route("GET", "device/workmode", call -> {
            return data("workMode", new JsonPrimitive(workMode(state(s, call))));
        });
        s.route("POST", "device/workmode", call -> {
            int mode = Integer.parseInt(call.param("workMode"));
            if (mode < 1 || mode > 3) throw new BackendServer.ApiError(29, "定位模式不正确");
            state(s, call).addProperty("workMode", mode);
            return null;
        });
        s.route("GET", "device/alarm", call -> {
            return data("alarm", list(state(s, call), "alarm"));
        });
        s.route("POST", "device/alarm", call -> {
            JsonArray alarms = array(call.param("alarm"));
            for (JsonElement a : alarms) {
                JsonObject alarm = a.getAsJsonObject();
                if (!alarm.has("recall") || !alarm.get("recall").getAsString().matches("[01]{7}")
                        || alarm.get("hour").getAsInt() > 23 || alarm.get("minute").getAsInt() > 59) {
                    throw new BackendServer.ApiError(30, "闹钟设置不正确");
                }
            }
            state(s, call).add("alarm", alarms);
            return null;
        });
        s.route("GET", "device/fence", call -> {
            return data("fence", list(state(s, call), "fence"));
        });
        s.route("POST", "device/fence", call -> {
            JsonArray fences = array(call.param("fence"));
            int next = 1;
            for (JsonElement f : list(state(s, call), "fence")) next = Math.max(next, f.getAsJsonObject().get("id").getAsInt() + 1);
            for (JsonElement f : fences) {
                JsonObject fence = f.getAsJsonObject();
                if (!fence.has("name") || fence.get("name").getAsString().trim().isEmpty()) {
                    throw new BackendServer.ApiError(31, "请输入围栏名称");
                }
                if (!fence.has("id") || fence.get("id").getAsInt() == 0) fence.addProperty("id", next++);
            }
            state(s, call).add("fence", fences);
            return null;
        });
        s.route("GET", "device/contact", call -> {
            return data("contact", list(state(s, call), "contact"));
        });
        s.route("POST", "device/contact", call -> {
            JsonArray contacts = array(call.param("contact"));
            for (JsonElement c : contacts) {
                if (!c.getAsJsonObject().has("phone") || !c.getAsJsonObject().get("phone").getAsString().matches("\\d{3,20}")) {
                    throw new BackendServer.ApiError(24, "电话号码格式不正确");
                }
            }
            state(s, call).add("contact", contacts);
            return null;
        });
        s.route("GET", "device/powerplan", call -> state(s, call).get("powerPlan"));
        s.route("POST", "device/powerplan", call -> {
            JsonObject plan = new JsonObject();
            for (String key : new String[]{"powerOn", "powerOff"}) {
                String time = call.param(key);
                if (!time.matches("([01]?\\d|2[0-3]):[0-5]\\d")) throw new BackendServer.ApiError(32, "时间格式不正确");
                plan.addProperty(key, time);
            }
            state(s, call).add("powerPlan", plan);
            return null;
        });

        s.route("GET", "device/binds", call -> {
            int id = device(s, call).get("id").getAsInt();
            JsonArray members = new JsonArray();
            for (JsonElement b : s.list("binds")) {
                JsonObject bind = b.getAsJsonObject();
                if (bind.get("deviceId").getAsInt() != id) continue;
                JsonObject parent = s.find("parents", "id", bind.get("userId").getAsString());
                JsonObject member = new JsonObject();
                member.add("id", parent.get("id"));
                member.addProperty("masterId", master(s, id));
                member.add("headimgurl", parent.get("headimgurl"));
                member.add("nickname", parent.get("nickname"));
                member.add("role", bind.get("role"));
                member.add("phone", parent.get("phone"));
                members.add(member);
            }
            return members;
        });
        s.route("POST", "device/unbind", call -> {
            int id = masterOnly(s, call);
            JsonObject member = s.find("parents", "id", call.param("userId"));
            if (member == null || bind(s, id, member.get("id").getAsInt()) == null) throw new BackendServer.ApiError(34, "该成员没有绑定设备");
            if (member == call.user()) throw new BackendServer.ApiError(35, "不能解绑自己");
            removeBind(s, id, member);
            return null;
        });
        s.route("POST", "device/master", call -> {
            int id = masterOnly(s, call);
            JsonObject to = bind(s, id, Integer.parseInt(call.param("userId")));
            if (to == null) throw new BackendServer.ApiError(34, "该成员没有绑定设备");
            bind(s, id, call.user().get("id").getAsInt()).addProperty("master", false);
            to.addProperty("master", true);
            return null;
        });

        s.route("GET", "student", call -> {
            JsonObject device = device(s, call);
            JsonObject student = s.find("students", "deviceId", device.get("id").getAsString());
            JsonObject data = new JsonObject();
            for (String field : new String[]{"id", "name", "sex", "birthday"}) data.add(field, student.get(field));
            JsonObject d = new JsonObject();
            d.addProperty("headimgurl", student.has("headimgurl") ? student.get("headimgurl").getAsString() : "");
            d.add("imei", device.get("imei"));
            data.add("device", d);
            JsonObject[] gradeAndClass = gradeAndClass(s, student);
            data.add("grade", data("name", gradeAndClass[0].get("name")));
            data.add("classe", data("name", gradeAndClass[1].get("name")));
            return data;
        });
        s.route("PUT", "student/info", call -> {
            JsonObject student = s.find("students", "deviceId", device(s, call).get("id").getAsString());
            if (call.params.containsKey("sex")) {
                int sex = Integer.parseInt(call.param("sex"));
                if (sex != 1 && sex != 2) throw new BackendServer.ApiError(36, "性别不正确");
                student.addProperty("sex", sex);
            }
            if (call.params.containsKey("birthday")) {
                LocalDate day = LocalDate.parse(call.param("birthday"));
                if (day.isAfter(LocalDate.now())) throw new BackendServer.ApiError(37, "生日不能晚于今天");
                student.addProperty("birthday", day + "T00:00:00.000Z");
            }
            if (call.params.containsKey("headimgurl")) student.addProperty("headimgurl", call.param("headimgurl"));
            return null;
        });

        s.route("GET", "voice/list", call -> {
            int id = device(s, call).get("id").getAsInt();
            int limit = Integer.parseInt(call.param("limit"));
            String before = call.params.get("endTimestrap");
            JsonArray page = new JsonArray();
            JsonArray all = s.list("voices");
            for (int i = all.size() - 1; i >= 0 && page.size() < limit; i--) {
                JsonObject voice = all.get(i).getAsJsonObject();
                if (voice.get("deviceId").getAsInt() != id) continue;
                if (before != null && !before.isEmpty()
                        && Instant.parse(voice.get("createTime").getAsString()).toEpochMilli() >= Long.parseLong(before)) continue;
                page.add(answerVoice(s, voice));
            }
            JsonArray oldestFirst = new JsonArray();
            for (int i = page.size() - 1; i >= 0; i--) oldestFirst.add(page.get(i));
            return oldestFirst;
        });
        s.route("POST", "voice/add", call -> {
            JsonObject user = call.user("parent");
            int id = device(s, call).get("id").getAsInt();
            byte[] file = call.files.get("file");
            if (file == null || file.length == 0) throw new BackendServer.ApiError(38, "语音文件为空");
            int duration = Integer.parseInt(call.param("duration"));
            if (duration < 1) throw new BackendServer.ApiError(39, "语音时长不正确");
            JsonObject voice = new JsonObject();
            JsonArray all = s.list("voices");
            int voiceId = all.size() == 0 ? 1 : all.get(all.size() - 1).getAsJsonObject().get("id").getAsInt() + 1;
            voice.addProperty("id", voiceId);
            voice.addProperty("createTime", Instant.now().toString());
            voice.addProperty("deviceId", id);
            voice.addProperty("duration", duration);
            voice.addProperty("url", "voice/" + voiceId + ".amr");
            voiceFiles.put(voiceId + ".amr", file);
            voice.add("userId", user.get("id"));
            JsonObject sender = new JsonObject();
            sender.add("id", user.get("id"));
            sender.add("nickname", user.get("nickname"));
            sender.add("headimgurl", user.get("headimgurl"));
            voice.add("sender", sender);
            all.add(voice);
            return answerVoice(s, voice);
        });

        s.route("GET", "student/places", call -> {
            JsonObject teacher = call.user();
            if (!call.type.equals("teacher")) throw new BackendServer.ApiError(40, "只有老师可以查看");
            JsonElement classId = new JsonPrimitive(Integer.parseInt(call.param("classeId")));
            if (!teacher.getAsJsonArray("classes").contains(classId)) throw new BackendServer.ApiError(41, "不是您的班级");
            String name = call.params.get("name");
            JsonArray places = new JsonArray();
            for (JsonElement st : s.list("students")) {
                JsonObject student = st.getAsJsonObject();
                if (!student.get("classId").equals(classId) || (name != null && !student.get("name").getAsString().contains(name))) continue;
                JsonObject state = s.db().getAsJsonObject("deviceState").getAsJsonObject(student.get("deviceId").getAsString());
                if (state == null || !state.has("location")) continue;
                JsonObject place = new JsonObject();
                place.add("name", student.get("name"));
                place.add("location", state.get("location"));
                places.add(place);
            }
            return places;
        });
    }

    /** The device the parent has selected. */
    private static JsonObject device(BackendServer s, BackendServer.Call call) {
        JsonObject user = call.user("parent");
        JsonObject device = s.find("devices", "id", user.get("selectDeviceId").getAsString());
        if (device == null || !user.getAsJsonArray("devices").contains(device.get("id"))) {
            throw new BackendServer.ApiError(43, "请先绑定设备");
        }
        return device;
    }

    private static JsonObject state(BackendServer s, BackendServer.Call call) {
        String id = device(s, call).get("id").getAsString();
        JsonObject all = s.db().getAsJsonObject("deviceState");
        if (!all.has(id)) all.add(id, new JsonObject());
        return all.getAsJsonObject(id);
    }

    private static JsonArray list(JsonObject state, String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    private static int workMode(JsonObject state) {
        return state.has("workMode") ? state.get("workMode").getAsInt() : 1;
    }

    private static JsonArray array(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(400, "参数格式不正确");
        }
    }

    private static JsonObject bind(BackendServer s, int device, int user) {
        for (JsonElement b : s.list("binds")) {
            JsonObject bind = b.getAsJsonObject();
            if (bind.get("deviceId").getAsInt() == device && bind.get("userId").getAsInt() == user) return bind;
        }
        return null;
    }

    private static int master(BackendServer s, int device) {
        for (JsonElement b : s.list("binds")) {
            JsonObject bind = b.getAsJsonObject();
            if (bind.get("deviceId").getAsInt() == device && bind.get("master").getAsBoolean()) return bind.get("userId").getAsInt();
        }
        return 0;
    }

    private static int masterOnly(BackendServer s, BackendServer.Call call) {
        int id = device(s, call).get("id").getAsInt();
        if (master(s, id) != call.user().get("id").getAsInt()) throw new BackendServer.ApiError(33, "只有管理员可以操作");
        return id;
    }

    /** Binds the device to the user; the first one bound to a device is its master. */
    private static void addBind(BackendServer s, JsonObject user, int device, String role) {
        JsonObject bind = new JsonObject();
        bind.addProperty("deviceId", device);
        bind.add("userId", user.get("id"));
        bind.addProperty("role", role);
        bind.addProperty("master", master(s, device) == 0);
        s.list("binds").add(bind);
        user.getAsJsonArray("devices").add(device);
        if (user.get("selectDeviceId").getAsInt() == 0) user.addProperty("selectDeviceId", device);
    }

    /** Unbinds the device from the user; a master leaving hands the device to the next one bound. */
    private static void removeBind(BackendServer s, int device, JsonObject user) {
        JsonObject bind = bind(s, device, user.get("id").getAsInt());
        s.list("binds").remove(bind);
        if (bind.get("master").getAsBoolean()) {
            for (JsonElement b : s.list("binds")) {
                if (b.getAsJsonObject().get("deviceId").getAsInt() == device) {
                    b.getAsJsonObject().addProperty("master", true);
                    break;
                }
            }
        }
        JsonArray devices = user.getAsJsonArray("devices");
        devices.remove(new JsonPrimitive(device));
        if (user.get("selectDeviceId").getAsInt() == device) {
            user.addProperty("selectDeviceId", devices.size() == 0 ? 0 : devices.get(0).getAsInt());
        }
    }

    private static JsonObject answerVoice(BackendServer s, JsonObject voice) {
        JsonObject answer = voice.deepCopy();
        answer.addProperty("url", s.baseUrl() + voice.get("url").getAsString());
        return answer;
    }

    /** The student's grade and class. */
    private static JsonObject[] gradeAndClass(BackendServer s, JsonObject student) {
        for (JsonElement g : s.list("grades")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("classes")) {
                if (c.getAsJsonObject().get("id").equals(student.get("classId"))) return new JsonObject[]{g.getAsJsonObject(), c.getAsJsonObject()};
            }
        }
        throw new BackendServer.ApiError(44, "班级不存在");
    }

    private static JsonObject data(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        return data;
    }
}
