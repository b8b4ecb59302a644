/*
 * Part of the backend stand-in (see BackendServer): sign-in and out, the user, codes and passwords, push id,
 * chat account and contacts, app config, version and the update package it names, device manifest.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

class UserRoutes {
    static void register(BackendServer s) {
        s.route("POST", "user/signin", call -> {
            String account = call.param("account");
            JsonObject user = call.type.equals("teacher") ? teacher(s, account) : s.find("parents", "phone", account);
            if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
                throw new BackendServer.ApiError(1, "账号或密码错误");
            }
            s.newSession(call).user = user;
            return null;
        });
        s.route("POST", "user/signout", call -> {
            call.user();
            s.endSession(call);
            return null;
        });
        s.route("GET", "user", call -> profile(s, call.type, call.user()));
        s.route("PUT", "user/jpush", call -> {
            call.user().addProperty("registrationId", call.param("registrationId"));
            return null;
        });
        s.route("POST", "user/auth", call -> {
            String phone = call.param("phone");
            if (s.find(call.type + "s", "phone", phone) == null) throw new BackendServer.ApiError(2, "该手机号未注册");
            String code = call.params.get("code");
            if (code == null) {
                s.newCode(phone);
                return null;
            }
            if (!code.equals(s.lastCode(phone))) throw new BackendServer.ApiError(3, "验证码错误");
            (call.session != null ? call.session : s.newSession(call)).verifiedPhone = phone;
            return null;
        });
        s.route("PUT", "user/password", call -> {
            JsonObject user;
            if (call.params.containsKey("password ")) {
                user = call.user();
                if (!user.get("password").getAsString().equals(call.params.get("password "))) {
                    throw new BackendServer.ApiError(4, "旧密码错误");
                }
            } else {
                String phone = call.session == null ? null : call.session.verifiedPhone;
                if (phone == null) throw new BackendServer.ApiError(5, "请先验证手机号");
                user = s.find(call.type + "s", "phone", phone);
                if (call.type.equals("teacher") && !user.get("account").getAsString().equals(call.param("account"))) {
                    throw new BackendServer.ApiError(6, "账号与手机号不符");
                }
                call.session.verifiedPhone = null;
            }
            user.addProperty("password", call.param("newPassword"));
            return null;
        });
        s.route("PUT", "user/info", call -> {
            JsonObject user = call.user();
            for (String field : new String[]{"nickname", "name", "phone", "headimgurl"}) {
                if (call.params.containsKey(field) && user.has(field)) user.addProperty(field, call.param(field));
            }
            if (call.params.containsKey("selectDeviceId")) {
                int id = Integer.parseInt(call.param("selectDeviceId"));
                if (!user.getAsJsonArray("devices").contains(new com.google.gson.JsonPrimitive(id))) {
                    throw new BackendServer.ApiError(7, "没有绑定该设备");
                }
                user.addProperty("selectDeviceId", id);
            }
            return null;
        });
        s.route("GET", "device/events", call -> {
            int device = call.user().get("selectDeviceId").getAsInt();
            String before = call.params.get("endTimestrap");
            JsonArray events = new JsonArray();
            JsonArray all = s.list("events");
            for (int i = all.size() - 1; i >= 0 && events.size() < Integer.parseInt(call.param("limit")); i--) {
                JsonObject event = all.get(i).getAsJsonObject();
                if (event.get("deviceId").getAsInt() != device) continue;
                if (before != null && !before.isEmpty() && millis(event.get("time").getAsString()) >= Long.parseLong(before)) continue;
                event = event.deepCopy();
                event.add("name", s.find("students", "deviceId", String.valueOf(device)).get("name"));
                events.add(event);
            }
            return events;
        });
        s.route("GET", "im", call -> {
            JsonObject user = call.user();
            JsonObject imUser = new JsonObject();
            imUser.addProperty("username", call.type + "_" + user.get("id").getAsInt());
            if (!user.has("imPassword")) user.addProperty("imPassword", UUID.randomUUID().toString());
            imUser.addProperty("password", user.get("imPassword").getAsString());
            imUser.addProperty("nickname", name(user));
            JsonObject data = new JsonObject();
            data.add("imUser", imUser);
            return data;
        });
        s.route("GET", "im/contact", call -> {
            JsonArray groups = new JsonArray();
            for (JsonElement d : call.user().getAsJsonArray("devices")) {
                JsonObject student = s.find("students", "deviceId", d.getAsString());
                JsonObject group = new JsonObject();
                group.addProperty("name", student.get("name").getAsString());
                JsonArray teachers = new JsonArray();
                for (JsonElement t : s.list("teachers")) {
                    if (!t.getAsJsonObject().getAsJsonArray("classes").contains(student.get("classId"))) continue;
                    JsonObject teacher = new JsonObject();
                    teacher.addProperty("username", "teacher_" + t.getAsJsonObject().get("id").getAsInt());
                    teacher.addProperty("nickname", name(t.getAsJsonObject()));
                    teacher.add("headimgurl", t.getAsJsonObject().get("headimgurl"));
                    teacher.addProperty("type", 0);
                    teachers.add(teacher);
                }
                group.add("teachers", teachers);
                groups.add(group);
            }
            return groups;
        });
        s.route("GET", "config/app", call -> {
            JsonObject config = s.db().getAsJsonObject("config").deepCopy();
            for (String page : new String[]{"point", "mall", "edu"}) {
                config.addProperty(page, s.baseUrl() + config.get(page).getAsString());
            }
            return config;
        });
        s.route("GET", "user/version", call -> {
            JsonObject version = s.db().getAsJsonObject("appVersion").deepCopy();
            // -Dbackend.offerVersion=2.0.0: the server offers that version instead of the seed's (the app's own)
            version.addProperty("version", System.getProperty("backend.offerVersion", version.get("version").getAsString()));
            version.addProperty("url", s.baseUrl() + version.get("url").getAsString());
            return version;
        });
        s.route("PUT", "user/version", call -> {
            call.user().addProperty("appVersion", call.param("appName") + " " + call.param("appVersion"));
            return null;
        });
        s.route("GET", "device/manifest", call -> {
            call.user();
            return s.list("manifest");
        });
        // the update package that the version answer names, served at that address
        String apk = s.db().getAsJsonObject("appVersion").get("url").getAsString();
        s.serveFiles("/download/", "application/vnd.android.package-archive").put(apk.substring("download/".length()), apk.getBytes());
    }

    static long millis(String time) {
        return java.time.LocalDateTime.parse(time.replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static JsonObject teacher(BackendServer s, String account) {
        JsonObject teacher = s.find("teachers", "account", account);
        return teacher != null ? teacher : s.find("teachers", "phone", account);
    }

    static String name(JsonObject user) {
        return user.has("nickname") ? user.get("nickname").getAsString() : user.get("name").getAsString();
    }

    /** The user as GET /user gives it: a parent with the devices bound, or a teacher. */
    static JsonObject profile(BackendServer s, String type, JsonObject user) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"id", "phone", "headimgurl", "nickname", "name", "account", "selectDeviceId"}) {
            if (user.has(field)) data.add(field, user.get(field));
        }
        if (type.equals("parent")) {
            JsonArray devices = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("devices")) {
                JsonObject device = s.find("devices", "id", id.getAsString()).deepCopy();
                device.remove("regCode");
                devices.add(device);
            }
            data.add("devices", devices);
        }
        return data;
    }
}
