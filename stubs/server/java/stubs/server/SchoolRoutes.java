/*
 * Part of the backend stand-in (see BackendServer): the school paths: the grade/class tree (every picker's), school
 * info, timetables, exams and scores (list, one student, ranking, statistics), check-ins and teacher details.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SchoolRoutes {
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    static void register(BackendServer s) {
        // grade → class tree of the user's classes; from=notice goes down to the students
        s.route("GET", "classe/org", call -> {
            JsonArray mine = classesOf(s, call);
            boolean withStudents = "notice".equals(call.params.get("from"));
            JsonArray grades = new JsonArray();
            for (JsonElement g : s.list("grades")) {
                JsonObject grade = g.getAsJsonObject();
                JsonArray classes = new JsonArray();
                for (JsonElement c : grade.getAsJsonArray("classes")) {
                    if (!mine.contains(c.getAsJsonObject().get("id"))) continue;
                    JsonObject node = node(c.getAsJsonObject().get("id"), label(c.getAsJsonObject()));
                    if (withStudents) {
                        JsonArray students = new JsonArray();
                        for (JsonObject st : studentsOf(s, c.getAsJsonObject().get("id").getAsInt())) {
                            students.add(node(st.get("id"), st.get("name").getAsString()));
                        }
                        node.add("children", students);
                    }
                    classes.add(node);
                }
                if (classes.size() == 0) continue;
                JsonObject node = node(grade.get("id"), grade.get("name").getAsString());
                node.add("children", classes);
                grades.add(node);
            }
            return grades;
        });
        s.route("GET", "school", call -> {
            call.user();
            JsonObject info = s.db().getAsJsonObject("schoolInfo").deepCopy();
            info.add("name", s.db().getAsJsonObject("school").get("name"));
            // its pictures are files of this server (data/files): their addresses here
            info.addProperty("introduction", info.get("introduction").getAsString().replace("src=\"", "src=\"" + s.baseUrl()));
            return info;
        });
        // a parent's timetable is his selected child's class; a teacher names one of his classes
        s.route("GET", "schedule", call -> {
            int classId = call.type.equals("parent") ? s.child(call).get("classId").getAsInt() : myClass(s, call);
            JsonObject schedule = s.find("schedules", "classId", String.valueOf(classId));
            if (schedule == null) {
                schedule = new JsonObject();
                for (String day : DAYS) schedule.add(day, new JsonArray());
                schedule.add("times", new JsonArray());
                schedule.add("images", new JsonArray());
            } else {
                schedule = schedule.deepCopy();
                schedule.remove("classId");
            }
            JsonObject data = new JsonObject();
            data.add("schedule", schedule);
            return data;
        });
        s.route("GET", "exam/all", call -> {
            call.user();
            JsonArray exams = new JsonArray();
            for (JsonElement e : s.list("exams")) {
                if (e.getAsJsonObject().get("gradeId").getAsString().equals(call.param("gradeId"))) exams.add(e);
            }
            return exams;
        });
        // parent: his child's results, newest first, older than endTimestrap (ms), at most limit
        s.route("GET", "score/list", call -> {
            JsonObject student = s.child(call);
            return page(s, scoresOf(s, student), Long.parseLong(call.param("endTimestrap")), Integer.parseInt(call.param("limit")));
        });
        // teacher: every pupil of the class who sat the exam (an empty list when none did)
        s.route("POST", "score/list", call -> {
            JsonArray rows = new JsonArray();
            classScores(s, call).forEach((st, score) -> rows.add(row(s, st, score)));
            return rows;
        });
        s.route("POST", "score/listone", call -> {
            int classId = myClass(s, call);
            String name = call.param("name").trim();
            for (JsonObject st : studentsOf(s, classId)) {
                if (st.get("name").getAsString().equals(name)) {
                    return page(s, scoresOf(s, st), Long.MAX_VALUE, Integer.parseInt(call.param("limit ")));
                }
            }
            throw new BackendServer.ApiError(31, "该班级没有这名学生");
        });
        // everyone who sat the exam of this result, best total first
        s.route("GET", "score/rank", call -> {
            call.user();
            JsonObject entry = s.find("scores", "id", call.param("id"));
            if (entry == null) throw new BackendServer.ApiError(32, "成绩不存在");
            List<JsonObject> sat = new ArrayList<>();
            for (JsonElement e : s.list("scores")) {
                if (e.getAsJsonObject().get("examId").equals(entry.get("examId"))) sat.add(e.getAsJsonObject());
            }
            sat.sort(Comparator.comparingDouble(SchoolRoutes::total).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject score : sat) {
                rows.add(row(s, s.find("students", "id", score.get("studentId").getAsString()), score));
            }
            return rows;
        });
        // per course: average, highest, and how many are 优秀 (≥90%), 良好 (≥80%), 及格 (≥60%), 不及格
        s.route("POST", "score/count", call -> {
            List<JsonObject> scores = new ArrayList<>(classScores(s, call).values());
            if (scores.isEmpty()) throw new BackendServer.ApiError(30, "该班级暂无本次考试成绩");
            JsonArray counts = new JsonArray();
            for (JsonElement c : scores.get(0).getAsJsonArray("courses")) {
                JsonElement courseId = c.getAsJsonObject().get("courseId");
                double sum = 0, highest = 0;
                int[] bands = new int[4];
                for (JsonObject score : scores) {
                    for (JsonElement r : score.getAsJsonArray("courses")) {
                        if (!r.getAsJsonObject().get("courseId").equals(courseId)) continue;
                        double record = r.getAsJsonObject().get("record").getAsDouble();
                        double rate = record / r.getAsJsonObject().get("maxRecord").getAsDouble();
                        sum += record;
                        highest = Math.max(highest, record);
                        bands[rate >= 0.9 ? 0 : rate >= 0.8 ? 1 : rate >= 0.6 ? 2 : 3]++;
                    }
                }
                JsonObject stats = new JsonObject();
                stats.addProperty("average", String.format("%.1f", sum / scores.size()));
                stats.addProperty("highest", number(highest));
                stats.addProperty("excellent", bands[0]);
                stats.addProperty("good", bands[1]);
                stats.addProperty("pass", bands[2]);
                stats.addProperty("fail", bands[3]);
                JsonObject course = new JsonObject();
                course.add("name", courseName(s, courseId));
                course.add("data", stats);
                counts.add(course);
            }
            return counts;
        });
        // one row per pupil and school day in [startTime, endTime) (ms); type 1 keeps only late/early/absent days
        s.route("POST", "checkin/list", call -> {
            int classId = myClass(s, call);
            boolean abnormal = call.param("type").equals("1");
            String name = call.params.get("name");
            ZoneId zone = ZoneId.systemDefault();
            LocalDate from = Instant.ofEpochMilli(Long.parseLong(call.param("startTime"))).atZone(zone).toLocalDate();
            LocalDate to = Instant.ofEpochMilli(Long.parseLong(call.param("endTime"))).atZone(zone).toLocalDate();
            JsonObject rule = s.db().getAsJsonObject("checkinRule");
            LocalTime arrive = LocalTime.parse(rule.get("arrive").getAsString());
            LocalTime leave = LocalTime.parse(rule.get("leave").getAsString());
            JsonArray rows = new JsonArray();
            for (LocalDate day = from; day.isBefore(to); day = day.plusDays(1)) {
                if (day.getDayOfWeek().getValue() > 5) continue;
                for (JsonObject st : studentsOf(s, classId)) {
                    if (name != null && !name.isEmpty() && !st.get("name").getAsString().equals(name)) continue;
                    JsonArray checkings = new JsonArray();
                    boolean late = true, early = true;
                    for (JsonElement e : s.list("checkins")) {
                        JsonObject c = e.getAsJsonObject();
                        LocalDateTime time = LocalDateTime.parse(c.get("time").getAsString().replace(' ', 'T'));
                        if (!c.get("studentId").equals(st.get("id")) || !time.toLocalDate().equals(day)) continue;
                        boolean morning = time.getHour() < 12;
                        boolean normal = morning ? !time.toLocalTime().isAfter(arrive) : !time.toLocalTime().isBefore(leave);
                        if (normal && morning) late = false;
                        if (normal && !morning) early = false;
                        JsonObject checking = new JsonObject();
                        checking.addProperty("checkinTime", time.atZone(zone).toInstant().toEpochMilli());
                        checking.addProperty("status", normal ? 1 : 2);
                        checkings.add(checking);
                    }
                    boolean absent = checkings.size() == 0;
                    if (absent) late = early = false;
                    if (abnormal && !absent && !late && !early) continue;
                    JsonObject row = new JsonObject();
                    row.add("name", st.get("name"));
                    row.addProperty("date", day.toString());
                    row.addProperty("isLate", late ? 1 : 0);
                    row.addProperty("isEarly", early ? 1 : 0);
                    row.addProperty("isAbsence", absent ? 1 : 0);
                    row.add("checkings", checkings);
                    rows.add(row);
                }
            }
            return rows;
        });
        s.route("GET", "teacher", call -> {
            call.user();
            JsonObject teacher = s.find("teachers", "id", call.param("id"));
            JsonObject profile = s.find("teacherProfiles", "teacherId", call.param("id"));
            if (teacher == null || profile == null) throw new BackendServer.ApiError(33, "老师不存在");
            JsonObject data = new JsonObject();
            data.add("headimgurl", teacher.get("headimgurl"));
            data.add("phone", teacher.get("phone"));
            data.add("sex", profile.get("sex"));
            data.add("description", profile.get("description"));
            JsonArray roles = new JsonArray();
            for (JsonElement r : profile.getAsJsonArray("roles")) roles.add(named(r.getAsString()));
            data.add("roles", roles);
            JsonArray courses = new JsonArray();
            for (JsonElement id : profile.getAsJsonArray("courseIds")) courses.add(named(courseName(s, id).getAsString()));
            data.add("courses", courses);
            return data;
        });
    }

    private static JsonObject node(JsonElement id, String label) {
        JsonObject node = new JsonObject();
        node.add("id", id);
        node.addProperty("label", label);
        return node;
    }

    private static JsonObject named(String name) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        return item;
    }

    /** A class's label as the pickers show it after the grade and before "班": 一年级 + "1" + 班. */
    private static String label(JsonObject classe) {
        String name = classe.get("name").getAsString();
        return name.endsWith("班") ? name.substring(0, name.length() - 1) : name;
    }

    /** The classes a user may look at: a teacher's own, a parent's children's. */
    private static JsonArray classesOf(BackendServer s, BackendServer.Call call) {
        JsonObject user = call.user();
        if (call.type.equals("teacher")) return user.getAsJsonArray("classes");
        JsonArray classes = new JsonArray();
        for (JsonElement d : user.getAsJsonArray("devices")) {
            JsonObject student = s.find("students", "deviceId", d.getAsString());
            if (student != null) classes.add(student.get("classId"));
        }
        return classes;
    }

    /** The class named by classeId, refused unless it is one of the user's. */
    private static int myClass(BackendServer s, BackendServer.Call call) {
        String id = call.param("classeId");
        if (!classesOf(s, call).contains(new JsonPrimitive(Integer.parseInt(id)))) {
            throw new BackendServer.ApiError(34, "无权查看该班级");
        }
        return Integer.parseInt(id);
    }

    private static List<JsonObject> studentsOf(BackendServer s, int classId) {
        List<JsonObject> students = new ArrayList<>();
        for (JsonElement st : s.list("students")) {
            if (st.getAsJsonObject().get("classId").getAsInt() == classId) students.add(st.getAsJsonObject());
        }
        return students;
    }

    /** Each pupil of the class (classeId) who sat the exam (examId), with his result; none when none did. */
    private static Map<JsonObject, JsonObject> classScores(BackendServer s, BackendServer.Call call) {
        Map<JsonObject, JsonObject> scores = new LinkedHashMap<>();
        for (JsonObject st : studentsOf(s, myClass(s, call))) {
            for (JsonElement e : s.list("scores")) {
                JsonObject score = e.getAsJsonObject();
                if (score.get("studentId").equals(st.get("id")) && score.get("examId").getAsString().equals(call.param("examId"))) {
                    scores.put(st, score);
                }
            }
        }
        return scores;
    }

    private static List<JsonObject> scoresOf(BackendServer s, JsonObject student) {
        List<JsonObject> scores = new ArrayList<>();
        for (JsonElement e : s.list("scores")) {
            if (e.getAsJsonObject().get("studentId").equals(student.get("id"))) scores.add(e.getAsJsonObject());
        }
        scores.sort(Comparator.comparing((JsonObject e) -> e.get("updateTime").getAsString()).reversed());
        return scores;
    }

    /** Results as ScoreVO rows (exam name, courses with full marks), newest first, before the cursor. */
    private static JsonArray page(BackendServer s, List<JsonObject> scores, long before, int limit) {
        JsonArray rows = new JsonArray();
        for (JsonObject score : scores) {
            if (rows.size() >= limit) break;
            if (Instant.parse(score.get("updateTime").getAsString()).toEpochMilli() >= before) continue;
            JsonObject row = new JsonObject();
            row.add("id", score.get("id"));
            row.add("name", s.find("exams", "id", score.get("examId").getAsString()).get("name"));
            row.add("updateTime", score.get("updateTime"));
            JsonArray courses = new JsonArray();
            for (JsonElement c : score.getAsJsonArray("courses")) {
                JsonObject course = new JsonObject();
                course.add("course", courseName(s, c.getAsJsonObject().get("courseId")));
                course.addProperty("record", number(c.getAsJsonObject().get("record").getAsDouble()));
                course.addProperty("maxRecord", number(c.getAsJsonObject().get("maxRecord").getAsDouble()));
                courses.add(course);
            }
            row.add("courses", courses);
            rows.add(row);
        }
        return rows;
    }

    /** A TeacherScoreVO row: the pupil's name and his record per course. */
    private static JsonObject row(BackendServer s, JsonObject student, JsonObject score) {
        JsonObject row = new JsonObject();
        row.add("name", student.get("name"));
        JsonArray courses = new JsonArray();
        for (JsonElement c : score.getAsJsonArray("courses")) {
            JsonObject course = new JsonObject();
            course.add("course", courseName(s, c.getAsJsonObject().get("courseId")));
            course.addProperty("record", number(c.getAsJsonObject().get("record").getAsDouble()));
            courses.add(course);
        }
        row.add("courses", courses);
        return row;
    }

    private static double total(JsonObject score) {
        double total = 0;
        for (JsonElement c : score.getAsJsonArray("courses")) total += c.getAsJsonObject().get("record").getAsDouble();
        return total;
    }

    private static JsonElement courseName(BackendServer s, JsonElement courseId) {
        return s.find("courses", "id", courseId.getAsString()).get("name");
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
