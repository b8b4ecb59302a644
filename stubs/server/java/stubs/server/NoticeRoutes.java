/*
 * Part of the backend stand-in (see BackendServer): the notice paths. Homework, news, bulletins, student notices and
 * teachers' work notices (lists paged by endTimestrap, details, sending, confirmations), the pickers behind sending
 * (courses, classes, teacher groups, a child's teachers) and leave requests (parent asks, teacher replies).
 * Times are kept as ISO text in UTC ("2026-12-01T07:52:10.000Z"); a cursor may come as epoch millis or ISO text.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

class NoticeRoutes {
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    static void register(BackendServer s) {
        // homework: parents see their child's class's, teachers the ones they sent
        s.route("GET", "homework/list", call -> page(s, call, "homework", item -> visible(s, call, "homework", item)));
        s.route("GET", "homework", call -> detail(s, call, "homework"));
        s.route("GET", "homework/allread", call -> allread(s, call, "homework"));
        s.route("GET", "homework/del", call -> {
            JsonObject item = own(s, call, "homework");
            s.list("homework").remove(item);
            return null;
        });
        s.route("POST", "homework/add", call -> {
            JsonObject teacher = call.user("teacher");
            JsonObject course = s.find("courses", "id", call.param("courseId"));
            if (course == null) throw new BackendServer.ApiError(20, "请选择课程");
            JsonArray classes = ids(call.param("classeIds"));
            for (JsonElement c : classes) {
                if (!teacher.getAsJsonArray("classes").contains(c)) throw new BackendServer.ApiError(21, "不能给该班级布置作业");
            }
            JsonObject item = compose(s, call, "homework", course.get("name").getAsString());
            item.add("courseId", course.get("id"));
            item.add("classeIds", classes);
            return null;
        });

        // news and bulletins: the school's, the same for everyone
        for (String kind : new String[]{"news", "bulletin"}) {
            s.route("GET", kind + "/list", call -> {
                call.user();
                return page(s, call, kind, item -> true);
            });
            s.route("GET", kind, call -> {
                call.user();
                return detail(s, call, kind);
            });
        }

        // student notices: parents see those naming their child, teachers the ones they sent
        s.route("GET", "studentnotice/list", call -> page(s, call, "studentnotice", item -> visible(s, call, "studentnotice", item)));
        s.route("GET", "studentnotice", call -> detail(s, call, "studentnotice"));
        s.route("GET", "studentnotice/allread", call -> allread(s, call, "studentnotice"));
        s.route("POST", "studentnotice/add", call -> {
            JsonObject teacher = call.user("teacher");
            JsonArray students = ids(call.param("studentIds"));
            for (JsonElement id : students) {
                JsonObject student = s.find("students", "id", id.getAsString());
                if (student == null || !teacher.getAsJsonArray("classes").contains(student.get("classId"))) {
                    throw new BackendServer.ApiError(22, "不能给该学生发通知");
                }
            }
            compose(s, call, "studentnotice", call.param("title")).add("studentIds", students);
            return null;
        });

        // work notices between teachers: type 0 received, 1 sent
        s.route("GET", "teachernotice/list", call -> {
            int me = call.user("teacher").get("id").getAsInt();
            boolean sent = call.param("type").equals("1");
            return page(s, call, "teachernotice", item -> sent ? item.get("senderId").getAsInt() == me
                    : item.getAsJsonArray("teacherIds").contains(new JsonPrimitive(me)));
        });
        s.route("GET", "teachernotice", call -> detail(s, call, "teachernotice"));
        s.route("GET", "teachernotice/del", call -> {
            s.list("teachernotice").remove(own(s, call, "teachernotice"));
            return null;
        });
        s.route("POST", "teachernotice/add", call -> {
            compose(s, call, "teachernotice", call.param("title")).add("teacherIds", teachers(s, call));
            return null;
        });
        s.route("POST", "teachernotice/info", call -> {
            JsonObject item = own(s, call, "teachernotice");
            item.add("teacherIds", teachers(s, call));
            JsonArray still = new JsonArray();
            for (JsonElement id : item.getAsJsonArray("readBy")) {
                if (item.getAsJsonArray("teacherIds").contains(id)) still.add(id);
            }
            item.add("readBy", still);
            return null;
        });
        s.route("POST", "teachernotice/repeat", call -> {
            JsonObject item = item(s, call, "teachernotice");
            int me = call.user("teacher").get("id").getAsInt();
            if (!item.getAsJsonArray("teacherIds").contains(new JsonPrimitive(me))) throw new BackendServer.ApiError(23, "只能转发收到的通知");
            JsonObject copy = add(s, "teachernotice", me);
            for (String field : new String[]{"title", "digest", "content", "headimgurl", "attach"}) copy.add(field, item.get(field));
            copy.add("teacherIds", teachers(s, call));
            return null;
        });

        // pickers
        s.route("GET", "course/list", call -> {
            call.user("teacher");
            return s.list("courses");
        });
        s.route("GET", "classe/list", call -> {
            JsonArray classes = new JsonArray();
            for (JsonElement id : call.user("teacher").getAsJsonArray("classes")) {
                JsonObject row = new JsonObject();
                row.add("id", id);
                row.addProperty("name", className(s, id.getAsInt()));
                classes.add(row);
            }
            return classes;
        });
        s.route("GET", "teachergroup/list", call -> {
            call.user("teacher");
            JsonArray groups = new JsonArray();
            for (JsonElement g : s.list("teachergroups")) {
                JsonObject row = new JsonObject();
                row.add("id", g.getAsJsonObject().get("id"));
                row.add("name", g.getAsJsonObject().get("name"));
                groups.add(row);
            }
            return groups;
        });
        s.route("GET", "teachergroup", call -> {
            call.user("teacher");
            JsonObject group = s.find("teachergroups", "id", call.param("id"));
            if (group == null) throw new BackendServer.ApiError(24, "分组不存在");
            JsonArray teachers = new JsonArray();
            for (JsonElement id : group.getAsJsonArray("teacherIds")) {
                JsonObject t = teacherCard(s, id.getAsInt());
                t.add("groupId", group.get("id"));
                teachers.add(t);
            }
            JsonObject data = new JsonObject();
            data.add("teachers", teachers);
            return data;
        });
        s.route("GET", "parent/teacher/contact", call -> {
            JsonArray teachers = new JsonArray();
            JsonObject student = s.child(call);
            for (JsonElement t : s.list("teachers")) {
                if (t.getAsJsonObject().getAsJsonArray("classes").contains(student.get("classId"))) {
                    JsonObject card = teacherCard(s, t.getAsJsonObject().get("id").getAsInt());
                    card.add("courseName", s.find("contactCards", "teacherId", card.get("id").getAsString()).get("courses"));
                    teachers.add(card);
                }
            }
            return teachers;
        });

        // leave requests
        s.route("GET", "leave/list", call -> {
            JsonElement me = call.user().get("id");
            String field = call.type.equals("parent") ? "parentId" : "teacherId";
            JsonArray page = new JsonArray();
            for (JsonObject leave : newest(call, s.list("leaves"), "createTime", leave -> leave.get(field).equals(me))) {
                page.add(leaveCard(s, leave));
            }
            return page;
        });
        s.route("GET", "leave", call -> leaveCard(s, leave(s, call)));
        s.route("POST", "leave/add", call -> {
            JsonObject parent = call.user("parent");
            JsonObject student = s.child(call);
            JsonObject teacher = s.find("teachers", "id", call.param("teacherId"));
            if (teacher == null || !teacher.getAsJsonArray("classes").contains(student.get("classId"))) {
                throw new BackendServer.ApiError(30, "请选择孩子的老师");
            }
            JsonObject leave = new JsonObject();
            leave.addProperty("id", nextId(s.list("leaves")));
            leave.add("parentId", parent.get("id"));
            leave.add("studentId", student.get("id"));
            leave.add("teacherId", teacher.get("id"));
            fillLeave(call, leave);
            leave.addProperty("createTime", ISO.format(Instant.now()));
            leave.addProperty("status", 0);
            s.list("leaves").add(leave);
            return null;
        });
        s.route("PUT", "leave/info", call -> {
            call.user("parent");
            JsonObject leave = leave(s, call);
            if (leave.get("status").getAsInt() != 0) throw new BackendServer.ApiError(31, "老师已处理，不能修改");
            fillLeave(call, leave);
            return null;
        });
        s.route("GET", "leave/del", call -> {
            call.user("parent");
            s.list("leaves").remove(leave(s, call));
            return null;
        });
        s.route("PUT", "leave/reply", call -> {
            call.user("teacher");
            JsonObject leave = leave(s, call);
            String status = call.param("status");
            if (!status.equals("1") && !status.equals("2")) throw new BackendServer.ApiError(32, "状态错误");
            leave.addProperty("status", Integer.parseInt(status));
            leave.addProperty("reply", call.params.getOrDefault("reply", ""));
            leave.addProperty("replyTime", ISO.format(Instant.now()));
            return null;
        });
    }

    interface Filter {
        boolean keep(JsonObject item);
    }

    /** One page of a list, newest first, older than the cursor; each item as the lists show it. */
    private static JsonArray page(BackendServer s, BackendServer.Call call, String list, Filter filter) {
        call.user();
        JsonArray page = new JsonArray();
        for (JsonObject item : newest(call, s.list(list), "publishTime", filter)) page.add(card(s, call, item));
        return page;
    }

    /** Up to "limit" items of a list that pass the filter and are older than the cursor, newest first. */
    private static java.util.List<JsonObject> newest(BackendServer.Call call, JsonArray all, String time, Filter filter) {
        long before = cursor(call);
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonElement e : all) {
            JsonObject item = e.getAsJsonObject();
            if (millis(item.get(time).getAsString()) < before && filter.keep(item)) items.add(item);
        }
        items.sort((a, b) -> Long.compare(millis(b.get(time).getAsString()), millis(a.get(time).getAsString())));
        return items.subList(0, Math.min(items.size(), Integer.parseInt(call.param("limit"))));
    }

    private static long cursor(BackendServer.Call call) {
        String value = call.params.get("endTimestrap");
        if (value == null || value.isEmpty()) return Long.MAX_VALUE;
        return value.matches("\\d+") ? Long.parseLong(value) : millis(value);
    }

    private static long millis(String iso) {
        return Instant.parse(iso).toEpochMilli();
    }

    /** An item as lists and details give it: sender's name, course, attachment, and this user's read status. */
    private static JsonObject card(BackendServer s, BackendServer.Call call, JsonObject item) {
        JsonObject card = new JsonObject();
        for (String field : new String[]{"id", "title", "digest", "content", "headimgurl", "publishTime", "attach"}) {
            card.add(field, item.get(field));
        }
        // an attachment is a file of this server (data/files): its address here
        JsonObject attach = item.getAsJsonObject("attach").deepCopy();
        if (!attach.get("url").getAsString().isEmpty()) attach.addProperty("url", s.baseUrl() + attach.get("url").getAsString());
        card.add("attach", attach);
        card.add("createTime", item.get("publishTime"));
        JsonObject sender = new JsonObject();
        if (item.has("senderId")) {
            sender.add("name", s.find("teachers", "id", item.get("senderId").getAsString()).get("name"));
        } else {
            sender.add("name", item.get("sender"));
        }
        card.add("sender", sender);
        if (item.has("courseId")) {
            JsonObject course = new JsonObject();
            course.add("name", s.find("courses", "id", item.get("courseId").getAsString()).get("name"));
            card.add("course", course);
        }
        if (item.has("readBy")) card.addProperty("status", read(s, call, item) ? "1" : "0");
        return card;
    }

    /** Whether this user has confirmed the item: a parent for the selected child, a teacher for himself. */
    private static boolean read(BackendServer s, BackendServer.Call call, JsonObject item) {
        if (call.type.equals("teacher")) {
            return item.get("senderId").getAsInt() == call.user().get("id").getAsInt()
                    || item.getAsJsonArray("readBy").contains(call.user().get("id"));
        }
        return item.getAsJsonArray("readBy").contains(s.child(call).get("id"));
    }

    private static boolean visible(BackendServer s, BackendServer.Call call, String list, JsonObject item) {
        if (call.type.equals("teacher")) return item.get("senderId").getAsInt() == call.user().get("id").getAsInt();
        JsonObject child = s.child(call);
        return list.equals("homework") ? item.getAsJsonArray("classeIds").contains(child.get("classId"))
                : item.getAsJsonArray("studentIds").contains(child.get("id"));
    }

    /** The details; a receiver opening them confirms; the sender also gets who confirmed. */
    private static JsonObject detail(BackendServer s, BackendServer.Call call, String list) {
        JsonObject item = item(s, call, list);
        JsonObject user = call.user();
        boolean sender = call.type.equals("teacher") && item.has("senderId") && item.get("senderId").equals(user.get("id"));
        if (!sender && item.has("readBy")) {
            if (list.equals("teachernotice") ? !item.getAsJsonArray("teacherIds").contains(user.get("id")) : !visible(s, call, list, item)) {
                throw new BackendServer.ApiError(10, "无权查看");
            }
            JsonElement reader = call.type.equals("teacher") ? user.get("id") : s.child(call).get("id");
            if (!item.getAsJsonArray("readBy").contains(reader)) item.getAsJsonArray("readBy").add(reader);
        }
        JsonObject card = card(s, call, item);
        if (item.has("readBy")) {
            JsonArray receivers = new JsonArray();
            for (JsonElement id : receivers(s, item)) {
                JsonObject who = list.equals("teachernotice") ? s.find("teachers", "id", id.getAsString()) : s.find("students", "id", id.getAsString());
                JsonObject row = new JsonObject();
                row.add("name", who.get("name"));
                row.addProperty("status", item.getAsJsonArray("readBy").contains(id) ? 1 : 0);
                receivers.add(row);
            }
            int read = 0;
            for (JsonElement r : receivers) read += r.getAsJsonObject().get("status").getAsInt();
            card.addProperty("read", read);
            card.addProperty("all", receivers.size());
            card.add(list.equals("teachernotice") ? "teacher" : "students", receivers);
        }
        return card;
    }

    /** Who an item goes to: teachers, named students, or every student of the homework's classes. */
    private static JsonArray receivers(BackendServer s, JsonObject item) {
        if (item.has("teacherIds")) return item.getAsJsonArray("teacherIds");
        if (item.has("studentIds")) return item.getAsJsonArray("studentIds");
        JsonArray students = new JsonArray();
        for (JsonElement st : s.list("students")) {
            if (item.getAsJsonArray("classeIds").contains(st.getAsJsonObject().get("classId"))) students.add(st.getAsJsonObject().get("id"));
        }
        return students;
    }

    private static Object allread(BackendServer s, BackendServer.Call call, String list) {
        JsonElement child = s.child(call).get("id");
        for (JsonElement e : s.list(list)) {
            JsonObject item = e.getAsJsonObject();
            if (visible(s, call, list, item) && !item.getAsJsonArray("readBy").contains(child)) item.getAsJsonArray("readBy").add(child);
        }
        return null;
    }

    private static JsonObject item(BackendServer s, BackendServer.Call call, String list) {
        call.user();
        JsonObject item = s.find(list, "id", call.param("id"));
        if (item == null) throw new BackendServer.ApiError(11, "该内容不存在或已删除");
        return item;
    }

    /** An item that this teacher sent. */
    private static JsonObject own(BackendServer s, BackendServer.Call call, String list) {
        JsonObject item = item(s, call, list);
        if (!item.get("senderId").equals(call.user("teacher").get("id"))) throw new BackendServer.ApiError(12, "只能操作自己发布的内容");
        return item;
    }

    /** A new item sent now by this teacher with the posted content. */
    private static JsonObject compose(BackendServer s, BackendServer.Call call, String list, String title) {
        JsonObject item = add(s, list, call.user("teacher").get("id").getAsInt());
        item.addProperty("title", title);
        item.addProperty("digest", call.params.getOrDefault("digest", ""));
        item.addProperty("content", call.param("content"));
        item.addProperty("headimgurl", "");
        JsonObject attach = new JsonObject();
        attach.addProperty("name", "");
        attach.addProperty("size", 0);
        attach.addProperty("url", "");
        item.add("attach", attach);
        return item;
    }

    private static JsonObject add(BackendServer s, String list, int sender) {
        JsonObject item = new JsonObject();
        item.addProperty("id", nextId(s.list(list)));
        item.addProperty("senderId", sender);
        item.addProperty("publishTime", ISO.format(Instant.now()));
        item.add("readBy", new JsonArray());
        s.list(list).add(item);
        return item;
    }

    private static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** "1,2" as a list of ids; none is refused. */
    private static JsonArray ids(String text) {
        JsonArray ids = new JsonArray();
        for (String id : text.split(",")) {
            if (!id.trim().matches("\\d+")) throw new BackendServer.ApiError(13, "接收人错误");
            ids.add(Integer.parseInt(id.trim()));
        }
        return ids;
    }

    private static JsonArray teachers(BackendServer s, BackendServer.Call call) {
        JsonArray ids = ids(call.param("teacherIds"));
        for (JsonElement id : ids) {
            if (s.find("teachers", "id", id.getAsString()) == null) throw new BackendServer.ApiError(14, "老师不存在");
        }
        return ids;
    }

    /** A class's name with its grade's, as a list shows it alone: 一年级 + 1班. */
    private static String className(BackendServer s, int id) {
        for (JsonElement g : s.list("grades")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("classes")) {
                if (c.getAsJsonObject().get("id").getAsInt() == id) {
                    return g.getAsJsonObject().get("name").getAsString() + c.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return null;
    }

    private static JsonObject teacherCard(BackendServer s, int id) {
        JsonObject teacher = s.find("teachers", "id", String.valueOf(id));
        JsonObject card = new JsonObject();
        for (String field : new String[]{"id", "name", "headimgurl", "phone"}) card.add(field, teacher.get(field));
        return card;
    }

    /** A leave request of this user: one the parent asked, or one asked of the teacher. */
    private static JsonObject leave(BackendServer s, BackendServer.Call call) {
        JsonObject leave = s.find("leaves", "id", call.param("id"));
        if (leave == null || !leave.get(call.type.equals("parent") ? "parentId" : "teacherId").equals(call.user().get("id"))) {
            throw new BackendServer.ApiError(33, "请假不存在");
        }
        return leave;
    }

    private static void fillLeave(BackendServer.Call call, JsonObject leave) {
        String type = call.param("type");
        if (!type.matches("[012]")) throw new BackendServer.ApiError(35, "请选择请假类型");
        long start = Long.parseLong(call.param("startTime"));
        long end = Long.parseLong(call.param("endTime"));
        if (end <= start) throw new BackendServer.ApiError(36, "结束时间须晚于开始时间");
        leave.addProperty("type", Integer.parseInt(type));
        leave.addProperty("reason", call.params.getOrDefault("reason", ""));
        leave.addProperty("startTime", ISO.format(Instant.ofEpochMilli(start)));
        leave.addProperty("endTime", ISO.format(Instant.ofEpochMilli(end)));
    }

    /** A leave request as both sides' lists read it. */
    private static JsonObject leaveCard(BackendServer s, JsonObject leave) {
        JsonObject card = leave.deepCopy();
        JsonObject parent = s.find("parents", "id", leave.get("parentId").getAsString());
        JsonObject user = new JsonObject();
        for (String field : new String[]{"headimgurl", "nickname", "phone"}) user.add(field, parent.get(field));
        card.add("user", user);
        card.add("teacher", teacherCard(s, leave.get("teacherId").getAsInt()));
        JsonObject student = s.find("students", "id", leave.get("studentId").getAsString());
        JsonObject name = new JsonObject();
        name.add("name", student.get("name"));
        card.add("student", name);
        card.addProperty("classeName", className(s, student.get("classId").getAsInt()));
        return card;
    }
}
