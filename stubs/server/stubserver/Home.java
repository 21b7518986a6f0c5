// Stand-in for the app's back-end: account, home page, tools, version, notices and law calls.
package stubserver;

import java.util.*;

import static stubserver.StubServer.*;

class Home {
    static void register(Map<String, Handler> r) {
        r.put("user!login.action", Home::login);
        r.put("user!timesAndFaceFlags.action", Home::flags);
        r.put("user!homePage.action", Home::homePage);
        r.put("user!getUserNum.action", q -> ok(m("caseNum", String.valueOf(Flow.myApprovals(q.uid()).size()),
                "newsNum", String.valueOf(list("notices").size()))));
        r.put("user!getVersion.action", q -> ok(obj("version")));
        r.put("dzwl_app!appMemberSave.action", Home::memberSave);
        r.put("user!getAllTools.action", q -> ok(list("tools")));
        r.put("user!updateTools.action", Home::updateTools);
        r.put("user!updatePass.action", Home::updatePass);
        r.put("user!getNewsType.action", q -> ok(list("newsTypes")));
        r.put("user!getNewsByType.action", Home::infoList);
        r.put("user!getNews.action", Home::getNews);
        r.put("user!addNotice.action", Home::addNotice);
        r.put("case!showLegal.action", Home::showLegal);
        r.put("case!naturetree.action", q -> ok(list("lawTree")));
        r.put("case!searchLegal.action", q -> ok(list("lawTags")));
    }

    static Object login(Req q) {
        String name = q.f("userName"), pass = q.f("password");
        if (name.isEmpty() || pass.isEmpty()) return err("请输入用户名和密码");
        Map<String, Object> u = find("users", "userName", name);
        if (u == null || !pass.equals(s(u, "password"))) return err("用户名或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, s(u, "userId"));   // earlier tokens of the user stay valid (the app keeps its stored one)
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"userId", "userName", "headUrl", "name", "email", "depId", "portrait", "isShow", "reportRole"})
            d.put(k, s(u, k));
        d.put("token", token);
        return ok(d, "登录成功");
    }

    static Object flags(Req q) {
        Map<String, Object> st = obj("settings");
        String id = q.f("userId");
        if (!id.isEmpty() && user(id) == null) return err("认证失败");
        Map<String, Object> u = user(id);
        return ok(m("lockTimes", s(st, "lockTimes"), "faceFlag", s(st, "faceFlag"),
                "hasFaceFlag", u != null && !s(u, "hasFaceFlag").isEmpty() ? s(u, "hasFaceFlag") : s(st, "hasFaceFlag")));
    }

    /** The user's tools in their order, then the 全部 tile. */
    static List<Object> toolsOf(Map<String, Object> u) {
        List<Object> out = new ArrayList<>();
        for (String id : s(u, "tools").split(",")) {
            Map<String, Object> t = find("tools", "id", id.trim());
            if (t != null) out.add(t);
        }
        out.add(obj("allTile"));
        return out;
    }

    static Object homePage(Req q) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("bannerList", db.get("banners"));
        List<Object> notices = new ArrayList<>();
        for (Map<String, Object> n : list("notices"))
            if (notices.size() < 5) notices.add(m("id", s(n, "id"), "title", s(n, "title"), "releaseDate", s(n, "releaseDate")));
        d.put("noticeList", notices);
        d.put("toolList", toolsOf(q.me));
        int cases = list("cases").size(), simples = list("simples").size();
        double fines = 0;
        for (Map<String, Object> c : list("cases")) fines += toD(s(c, "fkMoney"));
        for (Map<String, Object> c : list("simples")) fines += toD(s(c, "chuMoney"));
        int pendingSeals = 0, newTasks = 0;
        for (Map<String, Object> y : list("seals")) if (Cases.pendingFor(y, q.uid())) pendingSeals++;
        for (Map<String, Object> t : list("tasks"))
            if (q.uid().equals(s(t, "assignee")) && "0".equals(s(t, "status")) && "0".equals(s(t, "acceptStatus"))) newTasks++;
        d.put("statisticsBottomMap", m("spnum", String.valueOf(Flow.myApprovals(q.uid()).size()),
                "yynum", String.valueOf("1".equals(s(q.me, "isShow")) ? 0 : pendingSeals), "rwnum", String.valueOf(newTasks),
                "ybcx", cases, "jycx", simples, "ygchaj", cases + simples, "fkje", fines));
        int todayAdd = 0, week = 0;
        String t0 = today(), w0 = day(-6);
        for (String coll : new String[]{"events", "cases", "simples"})
            for (Map<String, Object> e : list(coll)) {
                String dt = s(e, "registDate") + s(e, "createDate") + s(e, "chuDate");
                if (dt.startsWith(t0)) todayAdd++;
                if (inRange(dt, w0, t0)) week++;
            }
        d.put("statisticsCenterMap", m("todayAdd", todayAdd, "weekTotal", week));
        return ok(d);
    }

    static Object memberSave(Req q) {
        Map<String, Object> u = user(q.f("id"));
        if (u == null) return err("人员不存在");
        u.put("isOnline", q.f("isOnline"));
        u.put("coordinate", q.f("coordinate"));
        return ok("1", "保存成功");
    }

    static Object updateTools(Req q) {
        List<String> ids = new ArrayList<>();
        for (String id : q.f("toolIds").split(",")) {
            if (id.trim().isEmpty()) continue;
            if (find("tools", "id", id.trim()) == null) return err("工具不存在: " + id);
            if (!ids.contains(id.trim())) ids.add(id.trim());
        }
        if (ids.isEmpty()) return err("至少选择一个工具");
        q.me.put("tools", String.join(",", ids));
        return ok("1", "保存成功");
    }

    static Object updatePass(Req q) {
        String old = q.f("oldPassword"), neu = q.f("newPassword");
        if (!old.equals(s(q.me, "password"))) return err("原密码错误");
        if (neu.isEmpty()) return err("新密码不能为空");
        q.me.put("password", neu);
        return ok("修改成功", "修改成功");
    }

    static Object infoList(Req q) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> n : list("notices"))
            if (q.f("type").isEmpty() || q.f("type").equals(s(n, "type")))
                out.add(m("id", s(n, "id"), "title", s(n, "title"), "releaseDate", s(n, "releaseDate"), "releaseMan", s(n, "releaseMan"),
                        "type", s(n, "type")));
        return ok(page(out, q.f("pageindex"), q.f("pagemax")));
    }

    static Object getNews(Req q) {
        Map<String, Object> n = find("notices", "id", q.f("newsId"));
        return n == null ? err("公告不存在") : ok(flat(n));
    }

    /** POST of the notice page's form (multipart): type, title, text, pictures under "fileups". */
    static Object addNotice(Req q) {
        if (q.f("title").isEmpty() || q.f("text").isEmpty()) return err("请填写标题和内容");
        StringBuilder text = new StringBuilder("<p>" + esc(q.f("text")).replace("\n", "<br/>") + "</p>");
        for (String u : store(q, "fileups")) text.append("<p><img src=\"").append(u).append("\"/></p>");
        Map<String, Object> n = m("id", nextId(), "type", q.f("type"),
                "title", q.f("title"), "text", text.toString(), "releaseDate", today(), "releaseMan", s(q.me, "name"));
        list("notices").add(0, n);
        return ok(s(n, "id"), "发布成功");
    }

    /** Law articles, paged, by search text and by tree node (a node also covers its sub-nodes). */
    static Object showLegal(Req q) {
        String text = q.f("searchData"), node = q.f("fileid");
        Set<String> nodes = new HashSet<>();
        if (!node.isEmpty()) collect(list("lawTree"), node, false, nodes);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : list("laws")) {
            if (!node.isEmpty() && !nodes.contains(s(l, "natureId"))) continue;
            if (!text.isEmpty() && !(s(l, "name") + s(l, "ay") + s(l, "content") + s(l, "code")).contains(text)) continue;
            out.add(flat(l));
        }
        return ok(page(out, q.f("pageindex"), q.f("pagemax")));
    }

    @SuppressWarnings("unchecked")
    static void collect(List<Map<String, Object>> tree, String id, boolean inside, Set<String> acc) {
        for (Map<String, Object> n : tree) {
            boolean in = inside || id.equals(s(n, "id"));
            if (in) acc.add(s(n, "id"));
            if (n.get("child") instanceof List) collect((List<Map<String, Object>>) n.get("child"), id, in, acc);
        }
    }
}
