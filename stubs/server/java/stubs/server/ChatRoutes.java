/*
 * Part of the backend stand-in (see BackendServer): the chat paths. The teacher's address book (teachers, students
 * and parents of a class), the members of a chat group, feedback, and the Qiniu stand-in's token and upload (the
 * uploaded files are served back under /files/). Chat groups live in the Hyphenate stand-in (EMClient's in-memory
 * store, the IM "server"): at start this server sets up the seed's group of each class there (classes[].chatGroup),
 * and im/group reads their members there, as the real server asks the IM service.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class ChatRoutes {
    static void register(BackendServer s) {
        Map<String, String> tokens = new ConcurrentHashMap<>();
        Map<String, byte[]> files = s.serveFiles("/files/", "image/jpeg");
        // as the school's server does, each class's chat group is set up in the IM service: its teachers and its
        // pupils' parents
        for (JsonElement g : s.list("grades")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("classes")) {
                int classId = c.getAsJsonObject().get("id").getAsInt();
                Set<String> members = new LinkedHashSet<>();
                for (JsonElement t : s.list("teachers")) {
                    JsonObject teacher = t.getAsJsonObject();
                    if (teacher.getAsJsonArray("classes").contains(new JsonPrimitive(classId))) members.add("teacher_" + teacher.get("id").getAsInt());
                }
                for (JsonObject[] ps : parentsOf(s, classId)) members.add("parent_" + ps[0].get("id").getAsInt());
                JsonObject group = c.getAsJsonObject().getAsJsonObject("chatGroup");
                EMClient.getInstance().putGroup(group.get("groupid").getAsString(), group.get("name").getAsString(), members);
            }
        }

        // the teacher gets the school's teachers (the parent's variant, the child's teachers, is in NoticeRoutes)
        s.route("GET", "teacher/teacher/contact", call -> {
            call.user("teacher");
            JsonArray teachers = new JsonArray();
            for (JsonElement e : s.list("teachers")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "name", "headimgurl", "phone"}) row.add(field, t.get(field));
                row.addProperty("username", "teacher_" + t.get("id").getAsInt());
                JsonObject card = s.find("contactCards", "teacherId", t.get("id").getAsString());
                row.addProperty("courses", card == null ? "" : card.get("courses").getAsString());
                row.addProperty("roles", card == null ? "" : card.get("roles").getAsString());
                teachers.add(row);
            }
            return teachers;
        });
        s.route("GET", "student/contact", call -> {
            int classId = myClass(s, call);
            JsonArray students = new JsonArray();
            for (JsonElement e : s.list("students")) {
                JsonObject st = e.getAsJsonObject();
                if (st.get("classId").getAsInt() != classId) continue;
                JsonObject row = new JsonObject();
                row.add("id", st.get("id"));
                row.add("name", st.get("name"));
                row.addProperty("headimgurl", st.has("headimgurl") ? st.get("headimgurl").getAsString() : "");
                JsonObject device = s.find("devices", "id", st.get("deviceId").getAsString());
                row.addProperty("phone", device == null || device.get("phone").isJsonNull() ? "" : device.get("phone").getAsString());
                students.add(row);
            }
            return students;
        });
        s.route("GET", "parent/contact", call -> {
            JsonArray parents = new JsonArray();
            for (JsonObject[] ps : parentsOf(s, myClass(s, call))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "nickname", "headimgurl", "phone"}) row.add(field, ps[0].get(field));
                row.addProperty("username", "parent_" + ps[0].get("id").getAsInt());
                row.add("studentName", ps[1].get("name"));
                row.addProperty("role", "家长");
                parents.add(row);
            }
            return parents;
        });
        s.route("GET", "im/group", call -> {
            String me = call.type + "_" + call.user().get("id").getAsInt();
            EMGroup group = EMClient.getInstance().groupManager().getGroup(call.param("groupid"));
            if (group == null || !group.getMembers().contains(me)) throw new BackendServer.ApiError(51, "不在该群中");
            JsonArray affiliations = new JsonArray();
            for (String username : group.getMembers()) {
                String[] part = username.split("_", 2);
                JsonObject user = part.length < 2 ? null : s.find(part[0] + "s", "id", part[1]);
                JsonObject row = new JsonObject();
                row.addProperty("username", username);
                row.addProperty("nickname", user == null ? username : UserRoutes.name(user));
                row.addProperty("headimgurl", user == null ? "" : user.get("headimgurl").getAsString());
                affiliations.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("groupid", group.getGroupId());
            data.addProperty("name", group.getGroupName());
            data.add("affiliations", affiliations);
            return data;
        });
        s.route("POST", "feedback/add", call -> {
            JsonObject user = call.user();
            String content = call.params.get("content");
            if (content == null || content.trim().isEmpty()) throw new BackendServer.ApiError(52, "请填写反馈内容");
            JsonArray images;
            try {
                images = JsonParser.parseString(call.params.getOrDefault("images", "[]")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new BackendServer.ApiError(53, "图片格式错误");
            }
            for (JsonElement image : images) {
                String url = image.getAsString();
                if (!url.startsWith(s.baseUrl() + "files/") || !files.containsKey(url.substring((s.baseUrl() + "files/").length()))) {
                    throw new BackendServer.ApiError(54, "图片未上传");
                }
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", s.list("feedbacks").size() + 1);
            feedback.addProperty("userType", call.type);
            feedback.add("userId", user.get("id"));
            feedback.addProperty("type", Integer.parseInt(call.params.getOrDefault("type", "0")));
            feedback.addProperty("content", content);
            feedback.add("images", images);
            s.list("feedbacks").add(feedback);
            return null;
        });
        // Qiniu stand-in: a one-use token for a fresh key, then the upload of that key
        s.route("GET", "home/qiniu", call -> {
            String key = "feedback-" + UUID.randomUUID() + ".jpg";
            String token = UUID.randomUUID().toString();
            tokens.put(token, key);
            JsonObject data = new JsonObject();
            data.addProperty("key", key);
            data.addProperty("token", token);
            data.addProperty("host", s.baseUrl() + "files");
            return data;
        });
        s.route("POST", "upload", call -> {
            // The key is removed from the map before it is checked, so each token works for one
            // upload only, and a failed attempt also uses it up. A real Qiniu upload token can be
            // reused for more uploads until its deadline passes.
            String key = tokens.remove(call.param("token"));
            if (key == null || !key.equals(call.params.get("key"))) throw new BackendServer.ApiError(401, "上传凭证无效");
            byte[] file = call.files.get("file");
            if (file == null || file.length == 0) throw new BackendServer.ApiError(55, "没有上传文件");
            files.put(key, file);
            JsonObject data = new JsonObject();
            data.addProperty("key", key);
            // This hash is the hex form of Java's Arrays.hashCode of the bytes, so it is not a
            // content digest. A real Qiniu upload answers with the file's etag instead, which is a
            // URL-safe Base64 string built from SHA-1 hashes of the file's 4 MB blocks.
            data.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
            return data;
        });
    }

    /** Each parent of a pupil of the class, with that pupil. */
    private static List<JsonObject[]> parentsOf(BackendServer s, int classId) {
        List<JsonObject[]> parents = new ArrayList<>();
        for (JsonElement e : s.list("parents")) {
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("devices")) {
                JsonObject st = s.find("students", "deviceId", d.getAsString());
                if (st != null && st.get("classId").getAsInt() == classId) parents.add(new JsonObject[]{e.getAsJsonObject(), st});
            }
        }
        return parents;
    }

    /** The classeId sent, which must be one of the teacher's classes. */
    private static int myClass(BackendServer s, BackendServer.Call call) {
        JsonObject teacher = call.user("teacher");
        int classId;
        try {
            classId = Integer.parseInt(call.param("classeId"));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(400, "班级错误");
        }
        if (!teacher.getAsJsonArray("classes").contains(new JsonPrimitive(classId))) {
            throw new BackendServer.ApiError(50, "不是您的班级");
        }
        return classId;
    }
}
