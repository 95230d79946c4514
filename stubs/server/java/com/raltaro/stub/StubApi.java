package com.raltaro.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * The stub server's API: every reply is computed from the request parameters and the data files in
 * resources/data (catalog: grades, subjects, hot searches; courses; exams; practice trees and topics; papers).
 * Grade types are 2 (一年级) to 7 (六年级); a home category id is gradeType * 100 + subject id.
 * Exams (201…) and past papers (501…) hold their questions; their ids do not overlap.
 * In memory only: the courses each login token opened (course/mine) and the comments sent (course/comment).
 */
final class StubApi {

    /** A request the data cannot answer; the server turns it into an error envelope with this status code. */
    static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Route {
        JsonElement answer(Map<String, String> params) throws Failure;
    }

    private final JsonObject catalog = load("catalog").getAsJsonObject();
    private final JsonArray courses = load("courses").getAsJsonArray();
    private final JsonArray exams = load("exams").getAsJsonArray();
    private final JsonObject practice = load("practice").getAsJsonObject();
    private final JsonObject papers = load("papers").getAsJsonObject();
    private final Map<String, Route> routes = new HashMap<>();
    /** The practice answers each user sent: uid to (topic id to answer). */
    private final Map<String, Map<String, String>> answers = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    /** Per login token, the ids of the courses opened with it, the latest last; also guards the comment lists. */
    private final Map<String, Set<String>> opened = new HashMap<>();

    StubApi() {
        routes.put("home/data", this::homeData);
        routes.put("home/subjects", p -> array(subjectsOf(gradeNamed(p.get("grade")))
                .map(s -> pick(s, "subjectName"))));
        routes.put("course/detail", this::courseDetail);
        routes.put("course/mine", this::myCourses);
        routes.put("course/comment", this::comment);
        routes.put("course/list", this::courseList);
        routes.put("search/hot", p -> hot("courses", courses, "courseId", "courseName"));
        routes.put("search/hotExam", p -> hot("exams", exams, "examId", "examName", "examImg"));
        routes.put("search/result", this::searchResult);
        routes.put("exam/list", this::examList);
        routes.put("exam/questions", this::questions);
        routes.put("exam/u/exTypeTree", p -> practice.get("typeTree"));
        routes.put("exam/u/exKnowTree", p -> knowTree(p.get("id")));
        routes.put("exam/kpTopicList", this::kpTopicList);
        routes.put("exam/commitPractice", this::commitPractice);
        routes.put("paper/menu", this::paperMenu);
        routes.put("paper/list", this::paperList);
        routes.put("user/login", this::login);
        routes.put("vip/types", p -> catalog.get("vipTypes"));
    }

    /** The sign-in stand-in's user for a sign-in code: one user per code, made at its first sign-in. */
    private JsonElement login(Map<String, String> p) throws Failure {
        String code = p.get("code");
        if (code == null || code.isEmpty()) throw new Failure(400, "缺少登录凭证");
        synchronized (users) {
            return users.computeIfAbsent(code, c -> {
                JsonObject user = new JsonObject();
                user.addProperty("id", "u" + (users.size() + 1));
                user.addProperty("token", UUID.randomUUID().toString());
                user.addProperty("name", "微信用户" + (users.size() + 1));
                return user;
            });
        }
    }

    /** The route answering path, or null. */
    Route route(String path) {
        return routes.get(path);
    }

    /** Every grade (in order) with its categories, and the course cards of the grade type asked for. */
    private JsonElement homeData(Map<String, String> p) throws Failure {
        JsonObject grade = find(grades(), "type", p.get("type"), "年级");
        JsonArray son = new JsonArray();
        for (JsonElement element : grades()) {
            JsonObject g = element.getAsJsonObject();
            JsonObject entry = pick(g, "name", "type");
            int type = g.get("type").getAsInt();
            entry.add("child", array(subjectsOf(g).map(s -> {
                JsonObject category = new JsonObject();
                category.addProperty("id", type * 100 + s.get("id").getAsInt());
                category.addProperty("cname", s.get("subjectName").getAsString());
                category.addProperty("pid", type);
                category.addProperty("sort", s.get("id").getAsInt());
                return category;
            })));
            son.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("son", son);
        data.add("cdata", array(stream(courses).filter(c -> c.get("grade").equals(grade.get("type")))
                .map(StubApi::courseCard)));
        return data;
    }

    /** A course; with a login token (parameter token) the open is recorded for that user's course list. */
    private JsonElement courseDetail(Map<String, String> p) throws Failure {
        JsonObject course = find(courses, "courseId", p.get("id"), "课程");
        synchronized (opened) {
            if (p.containsKey("token")) {
                Set<String> ids = opened.computeIfAbsent(p.get("token"), t -> new LinkedHashSet<>());
                ids.remove(p.get("id"));
                ids.add(p.get("id"));
            }
            return pick(course, "courseId", "courseName", "courseImg", "playNum", "courseDesc", "vdata", "commentList").deepCopy();
        }
    }

    /** The course cards the token's user opened, the latest first. */
    private JsonElement myCourses(Map<String, String> p) throws Failure {
        List<String> ids;
        synchronized (opened) {
            ids = new ArrayList<>(opened.getOrDefault(signedIn(p), Set.of()));
        }
        Collections.reverse(ids);
        JsonArray list = new JsonArray();
        for (String id : ids) {
            list.add(courseCard(find(courses, "courseId", id, "课程")));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Adds the token's user's comment (content, score 1–5) to course courseId; answers the course's comments. */
    private JsonElement comment(Map<String, String> p) throws Failure {
        String token = signedIn(p);
        JsonObject course = find(courses, "courseId", p.get("courseId"), "课程");
        String content = p.getOrDefault("content", "").trim();
        int score = intParam(p, "score", 0);
        if (content.isEmpty()) throw new Failure(400, "请输入评论内容");
        if (score < 1 || score > 5) throw new Failure(400, "请给课程打分");
        JsonObject comment = new JsonObject();
        comment.addProperty("userinfoName", userName(token));
        comment.addProperty("commentTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        comment.addProperty("commentContent", content);
        comment.addProperty("commentScore", score);
        synchronized (opened) {
            course.getAsJsonArray("commentList").add(comment);
            return course.get("commentList").deepCopy();
        }
    }

    private static String signedIn(Map<String, String> p) throws Failure {
        if (!p.containsKey("token")) throw new Failure(401, "请先登录");
        return p.get("token");
    }

    /** The name of the user signed in with token; "学员" for a token this server did not hand out. */
    private String userName(String token) {
        synchronized (users) {
            return users.values().stream().filter(u -> u.get("token").getAsString().equals(token))
                    .map(u -> u.get("name").getAsString()).findFirst().orElse("学员");
        }
    }

    /** Courses of a home category: gradeType * 100 + subject id, or a bare grade type for all its courses. */
    private JsonElement courseList(Map<String, String> p) throws Failure {
        int id = intParam(p, "categoryId", -1);
        JsonObject grade = find(grades(), "type", String.valueOf(id < 100 ? id : id / 100), "分类");
        if (id >= 100 && subjectsOf(grade).noneMatch(s -> s.get("id").getAsInt() == id % 100)) {
            throw new Failure(404, "没有这个分类：" + id);
        }
        JsonObject data = new JsonObject();
        data.add("list", array(stream(courses).filter(c -> c.get("grade").equals(grade.get("type"))
                && (id < 100 || c.get("subjectId").getAsInt() == id % 100)).map(StubApi::courseCard)));
        return data;
    }

    /** Courses and exams whose names hold every word of keyword (an exam's courseId is its exam id). */
    private JsonElement searchResult(Map<String, String> p) throws Failure {
        Predicate<JsonElement> matches = words(p.get("keyword"));
        Stream<JsonObject> hitExams = stream(exams).filter(e -> matches.test(e.get("examName")))
                .map(e -> hit(e.get("examId"), e.get("examName")));
        Stream<JsonObject> hitPapers = stream(papers.getAsJsonArray("papers")).filter(e -> matches.test(e.get("paperTitle")))
                .map(e -> hit(e.get("id"), e.get("paperTitle")));
        return page(Stream.concat(hitExams, hitPapers), p, "page");
    }

    /** A search hit: the app's only search is the exam search, whose hits open as tests by their id. */
    private static JsonObject hit(JsonElement id, JsonElement name) {
        JsonObject hit = new JsonObject();
        hit.addProperty("courseId", id.getAsInt());
        hit.add("courseName", name);
        return hit;
    }

    /** Exams of a grade name and subject name; unknown names match nothing. */
    private JsonElement examList(Map<String, String> p) throws Failure {
        JsonElement grade = stream(grades()).filter(g -> g.get("name").getAsString().equals(p.get("grade")))
                .map(g -> g.get("type")).findFirst().orElse(null);
        JsonElement subject = stream(catalog.getAsJsonArray("subjects"))
                .filter(s -> s.get("subjectName").getAsString().equals(p.get("subject")))
                .map(s -> s.get("id")).findFirst().orElse(null);
        return page(stream(exams).filter(e -> e.get("grade").equals(grade) && e.get("subjectId").equals(subject))
                .map(e -> pick(e, "examId", "examName", "examImg")), p, "page");
    }

    /** The hot entries of the catalog's hot list, in its order. */
    private JsonArray hot(String list, JsonArray items, String idField, String... fields) {
        JsonArray ids = catalog.getAsJsonObject("hot").getAsJsonArray(list);
        return array(StreamSupport.stream(ids.spliterator(), false).flatMap(id -> stream(items)
                .filter(o -> o.get(idField).getAsString().equals(id.getAsString())).limit(1))
                .map(o -> {
                    JsonObject entry = pick(o, fields);
                    entry.add(idField, o.get(idField));
                    return entry;
                }));
    }

    private JsonElement knowTree(String id) throws Failure {
        JsonElement tree = id == null ? null : practice.getAsJsonObject("knowTrees").get(id);
        if (tree == null) throw new Failure(404, "没有这个知识点目录：" + id);
        return tree;
    }

    /** Topics of a knowledge point, pageNo from 1; pageSize in the reply is the number of topics sent. */
    private JsonElement kpTopicList(Map<String, String> p) throws Failure {
        String kpId = p.get("kpId");
        if (kpId == null || !hasId(practice.get("knowTrees"), kpId)) throw new Failure(404, "没有这个知识点：" + kpId);
        JsonObject page = page(stream(practice.getAsJsonArray("topics"))
                .filter(t -> t.get("kpId").getAsString().equals(kpId)), p, "pageNo");
        JsonObject data = new JsonObject();
        data.addProperty("pageSize", page.getAsJsonArray("dataList").size());
        data.add("pageNo", page.get("pageNo"));
        data.add("total", page.get("total"));
        data.add("list", page.get("dataList"));
        return data;
    }

    /** The questions of an exam or of a past paper. */
    private JsonElement questions(Map<String, String> p) throws Failure {
        String id = p.get("id");
        JsonArray paperList = papers.getAsJsonArray("papers");
        boolean paper = stream(paperList).anyMatch(o -> o.get("id").getAsString().equals(id));
        return (paper ? find(paperList, "id", id, "试卷") : find(exams, "examId", id, "试卷")).get("questions");
    }

    /**
     * Records a user's answer (uid, kpId, topicId, answer) and answers whether it is right: the same text, or for
     * a JSON array of keys (multiple choice) the same keys in any order. An empty answer is recorded and wrong.
     */
    private JsonElement commitPractice(Map<String, String> p) throws Failure {
        String uid = p.get("uid");
        if (uid == null || uid.isEmpty()) throw new Failure(401, "请先登录");
        String topicId = p.get("topicId");
        JsonObject topic = stream(practice.getAsJsonArray("topics"))
                .filter(t -> t.get("id").getAsString().equals(topicId) && t.get("kpId").getAsString().equals(p.get("kpId")))
                .findFirst().orElseThrow(() -> new Failure(404, "没有这道题：" + topicId));
        String answer = p.getOrDefault("answer", "");
        answers.computeIfAbsent(uid, u -> new ConcurrentHashMap<>()).put(topicId, answer);
        return new JsonPrimitive(!answer.isEmpty() && keys(answer).equals(keys(topic.get("answer").getAsString())));
    }

    private static Set<String> keys(String answer) {
        Set<String> keys = new TreeSet<>();
        if (answer.trim().startsWith("[")) {
            JsonParser.parseString(answer).getAsJsonArray().forEach(key -> keys.add(key.getAsString().trim()));
        } else {
            keys.add(answer.trim());
        }
        return keys;
    }

    /** The answers a user sent so far, by topic id. */
    Map<String, String> answers(String uid) {
        return Map.copyOf(answers.getOrDefault(uid, Map.of()));
    }

    /** Filter menus: areas and years (each one comma-separated string) taken from the papers, types, courses. */
    private JsonElement paperMenu(Map<String, String> p) {
        JsonObject data = new JsonObject();
        data.add("areaList", joined("areaName", false));
        data.add("yearList", joined("year", true));
        data.add("paperTypeList", papers.get("paperTypeList"));
        data.add("courseList", papers.get("courseList"));
        return data;
    }

    /** Papers matching the title words and the area, year, paperType and courseId filters; topicNum counts the questions. */
    private JsonElement paperList(Map<String, String> p) throws Failure {
        Predicate<JsonElement> title = words(p.get("title"));
        Predicate<JsonObject> filters = paper -> title.test(paper.get("paperTitle"));
        for (String[] filter : new String[][]{{"area", "areaName"}, {"year", "year"}, {"paperType", "paperType"},
                {"courseId", "courseId"}}) {
            String wanted = p.get(filter[0]);
            if (wanted != null && !wanted.isEmpty()) {
                filters = filters.and(paper -> paper.get(filter[1]).getAsString().equals(wanted));
            }
        }
        return page(stream(papers.getAsJsonArray("papers")).filter(filters)
                .map(paper -> {
                    JsonObject entry = pick(paper, "id", "paperTitle", "areaName", "createDate");
                    entry.addProperty("topicNum", paper.getAsJsonArray("questions").size());
                    return entry;
                }), p, "page");
    }

    // ----- helpers

    private JsonArray grades() {
        return catalog.getAsJsonArray("grades");
    }

    private JsonObject gradeNamed(String name) throws Failure {
        return find(grades(), "name", name, "年级");
    }

    private Stream<JsonObject> subjectsOf(JsonObject grade) {
        return stream(catalog.getAsJsonArray("subjects")).filter(s -> s.getAsJsonArray("grades").contains(grade.get("type")));
    }

    private static JsonObject courseCard(JsonObject course) {
        JsonObject card = new JsonObject();
        card.add("id", course.get("courseId"));
        card.add("name", course.get("courseName"));
        if (course.has("courseImg")) card.add("img", course.get("courseImg"));
        return card;
    }

    private JsonArray joined(String field, boolean descending) {
        TreeSet<String> values = new TreeSet<>();
        stream(papers.getAsJsonArray("papers")).forEach(paper -> values.add(paper.get(field).getAsString()));
        JsonArray list = new JsonArray();
        list.add(String.join(",", descending ? values.descendingSet() : values));
        return list;
    }

    /** True for a name holding every whitespace-separated word of typed (ignoring case); no words match all. */
    private static Predicate<JsonElement> words(String typed) {
        List<String> words = typed == null ? List.of()
                : Stream.of(typed.trim().toLowerCase(Locale.ROOT).split("\\s+")).filter(w -> !w.isEmpty())
                .collect(Collectors.toList());
        return name -> words.stream().allMatch(name.getAsString().toLowerCase(Locale.ROOT)::contains);
    }

    /** The page asked for by pageParam (from 1) and pageSize (default 10): {dataList, pageNo, pageSize, total}. */
    private static JsonObject page(Stream<JsonObject> items, Map<String, String> p, String pageParam) throws Failure {
        int pageNo = intParam(p, pageParam, 1);
        int pageSize = intParam(p, "pageSize", 10);
        if (pageNo < 1 || pageSize < 1) throw new Failure(400, "分页参数错误");
        List<JsonObject> all = items.collect(Collectors.toList());
        JsonObject page = new JsonObject();
        page.add("dataList", array(all.stream().skip((long) (pageNo - 1) * pageSize).limit(pageSize)));
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", all.size());
        return page;
    }

    private static int intParam(Map<String, String> p, String name, int defaultValue) throws Failure {
        String value = p.get(name);
        if (value == null || value.isEmpty()) return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Failure(400, "参数错误：" + name + "=" + value);
        }
    }

    /** The object of items whose field equals value; a 404 Failure naming what when there is none. */
    private static JsonObject find(JsonArray items, String field, String value, String what) throws Failure {
        return stream(items).filter(o -> o.get(field).getAsString().equals(value)).findFirst()
                .orElseThrow(() -> new Failure(404, "没有这个" + what + "：" + value));
    }

    /** True when a node of the tree (objects and arrays at any depth) has this id. */
    private static boolean hasId(JsonElement tree, String id) {
        if (tree.isJsonArray()) return StreamSupport.stream(tree.getAsJsonArray().spliterator(), false).anyMatch(t -> hasId(t, id));
        if (!tree.isJsonObject()) return false;
        JsonElement own = tree.getAsJsonObject().get("id");
        return own != null && own.getAsString().equals(id)
                || tree.getAsJsonObject().entrySet().stream().anyMatch(e -> hasId(e.getValue(), id));
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) to.add(key, from.get(key));
        }
        return to;
    }

    private static Stream<JsonObject> stream(JsonArray array) {
        return StreamSupport.stream(array.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    private static JsonArray array(Stream<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static JsonElement load(String name) {
        try (InputStream in = StubApi.class.getResourceAsStream("/data/" + name + ".json")) {
            if (in == null) throw new IllegalStateException("missing data file: data/" + name + ".json");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
