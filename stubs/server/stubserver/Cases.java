// Stand-in for the app's back-end: seal approvals, simple procedure, evidence, case query, and the
// GET pages the app opens in a WebView (case detail, notice form, privacy policy).
package stubserver;

import java.util.*;

import static stubserver.StubServer.*;

class Cases {
    static void register(Map<String, Handler> r) {
        // seal approvals
        r.put("case!getYysplist.action", q -> {
            if ("1".equals(s(q.me, "isShow"))) return err("您没有用印审批权限");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> y : list("seals")) if (pendingFor(y, q.uid())) out.add(flat(y));
            return ok(page(out, q.f("pageindex"), q.f("pagemax")));
        });
        r.put("case!yinzhanginfo.action", Cases::sealInfo);
        r.put("case!saveyinzhang.action", q -> sealDecide(q, true));
        r.put("case!rejectyinzhang.action", q -> sealDecide(q, false));
        r.put("case!sealNotice.action", q -> {
            Map<String, Object> y = find("seals", "id", q.f("fileid"));
            if (y == null) return err("用印申请不存在");
            y.put("noticed", "1");
            return ok("已通知申请人", "已通知申请人");
        });
        // simple procedure
        r.put("case!simplesearch.action", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : list("simples"))
                if (has(s(c, "styleNo"), q.f("formcode")) && has(s(c, "style"), q.f("gender")) && has(s(c, "chuDate"), q.f("chuDate")))
                    out.add(flat(c));
            return ok(page(out, q.f("pageindex"), q.f("pagemax")));
        });
        r.put("case!simpleDetail.action", Cases::simpleDetail);
        r.put("case!saveSimple.action", Cases::saveSimple);
        // evidence
        r.put("app_evidences!caseList.action", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : list("cases")) if (s(q.me, "name").equals(s(c, "chengbanren")))   // my cases
                out.add(m("id", s(c, "id"), "standardFilesNo", s(c, "standardFilesNo"), "cnature", s(c, "cnature"),
                        "standardFilesDsr", s(c, "standardFilesDsr"), "filingTimeStr", s(c, "createDate"), "stageStr", s(c, "stageC"),
                        "evidenceCount", evidenceOf(s(c, "id")).size()));
            return ok(page(out, q.f("pageindex"), q.f("pagesize")));
        });
        r.put("app_evidences!unFilingEvidenceList.action", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> e : evidenceOf("")) if (q.uid().equals(s(e, "userId"))) out.add(evRow(e));   // mine
            // its two screens name the page size differently
            return ok(page(out, q.f("pageindex"), q.f("pagesize").isEmpty() ? q.f("pagemax") : q.f("pagesize")));
        });
        r.put("app_evidences!caseEvidenceInfo.action", Cases::evidenceList);
        r.put("app_evidences!jieduan.action", q -> ok(list("stages")));
        r.put("case!getInfo.action", q -> {
            Map<String, Object> c = find("cases", "standardFilesNo", q.f("caseNo"));
            return c == null ? ok(null, "未查询到该案件") : ok(flat(c), "查询成功");
        });
        r.put("app_evidences!evidenceSave.action", q -> saveEvidence(q, false));
        r.put("app_evidences!caseEvidenceSave.action", q -> saveEvidence(q, true));
        r.put("app_evidences!unFilingEvidenceInfo.action", q -> {
            Map<String, Object> e = find("evidence", "id", q.f("id"));
            return e == null ? errD("证据不存在") : ok(evRow(e));
        });
        r.put("app_evidences!evidenceBindCase.action", Cases::bind);
        // case query
        r.put("case!getFileList.action", Cases::fileList);
        r.put("case!getFieldList.action", q -> ok(list("fieldList")));
        r.put("case!getResultList.action", q -> ok(list("resultList")));
        r.put("case!getTypeList.action", q -> ok(list("typeList")));
        r.put("case!getDeptList.action", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : list("deptList")) if (q.f("type").isEmpty() || q.f("type").equals(s(d, "type"))) out.add(d);
            return ok(out);
        });
    }

    // ------------------------------------------------------------ seals
    /** A pending seal request this user may decide: one addressed to them, or to no one in particular. */
    static boolean pendingFor(Map<String, Object> y, String uid) {
        return "0".equals(s(y, "state")) && (s(y, "approver").isEmpty() || uid.equals(s(y, "approver")));
    }

    static Object sealInfo(Req q) {
        Map<String, Object> y = find("seals", "id", q.f("fileid"));
        if (y == null) return err("用印申请不存在");
        List<Object> info = new ArrayList<>();
        String[][] rows = {{"用印类型", "styleName"}, {"案由", "cnature"}, {"申请人", "proposer"}, {"申请时间", "applyDate"},
                {"案号", "style"}, {"用印份数", "copies"}, {"用印事由", "reason"}};
        for (String[] r : rows) info.add(m("title", r[0], "content", s(y, r[1])));
        info.add(m("title", "状态", "content", new String[]{"待审批", "已通过", "已驳回"}[toInt(s(y, "state"), 0)]));
        return ok(m("infoList", info, "advaceMapList", arr(y, "advices"), "writList", arr(y, "writs")));
    }

    static Object sealDecide(Req q, boolean pass) {
        Map<String, Object> y = find("seals", "id", q.f("fileid"));
        if (y == null) return err("用印申请不存在");
        if (!"0".equals(s(y, "state"))) return err("该申请已审批");
        if (!pass && q.f("column1").isEmpty()) return err("请输入驳回意见");
        y.put("state", pass ? "1" : "2");
        arr(y, "advices").add(m("appduit", deptName(s(q.me, "depId")), "appman", s(q.me, "name"), "apptime", now(),
                "advance", pass ? "同意用印" : "驳回：" + q.f("column1")));
        String msg = pass ? "审批通过" : "已驳回";
        return ok(msg, msg);
    }

    // ------------------------------------------------------------ simple procedure
    static Object simpleDetail(Req q) {
        Map<String, Object> c = find("simples", "id", q.f("id"));
        if (c == null) return err("案件不存在");
        String[][] rows = {{"案号", "styleNo"}, {"当事人", "style"}, {"身份证号", "identificationNum"}, {"住址", "address"},
                {"法定代表人", "leg"}, {"联系电话", "tele"}, {"案由", "pareshed"}, {"认定依据", "casenature"}, {"处罚依据", "legalTerms"},
                {"违法地点", "decAddress"}, {"登记日期", "undTime"}, {"处罚日期", "chuDate"}, {"警告", "demoArea"}, {"罚款金额", "chuMoney"},
                {"承办人", "undSig"}, {"执法证号", "licensenumber"}, {"缴款凭证号", "collofPayments"}};
        List<Object> out = new ArrayList<>();
        for (String[] r : rows) out.add(m("title", r[0], "content", s(c, r[1])));
        out.add(m("title", "现场照片", "content", String.join(",", Flow.strs(arr(c, "imgs")))));
        return ok(out);
    }

    /** Multipart: "formdata" = JSON of the app's SimpleProce bean (style 当事人, styleNo 案号, pareshed 案由,
     *  casenature 认定依据, legalTerms 处罚依据, chuMoney, undSig, demoArea 警告/不警告 ...); photos under "fileups". */
    @SuppressWarnings("unchecked")
    static Object saveSimple(Req q) {
        Map<String, Object> f;
        try { f = GSON.fromJson(q.f("formdata"), Map.class); } catch (Exception e) { return err("formdata格式错误"); }
        if (f == null) return err("缺少formdata");
        Map<String, Object> c = m("id", nextId());
        for (Map.Entry<String, Object> e : f.entrySet())
            if (!"id".equals(e.getKey())) c.put(e.getKey(), String.valueOf(e.getValue()).trim());
        if (s(c, "style").isEmpty()) return err("请输入当事人");
        if (s(c, "pareshed").isEmpty()) return err("请选择案由");
        if (s(c, "styleNo").isEmpty()) c.put("styleNo", "JY" + today().replace("-", "") + s(c, "id"));
        if (s(c, "chuDate").isEmpty()) c.put("chuDate", today());
        if (s(c, "undTime").isEmpty()) c.put("undTime", today());
        if (s(c, "undSig").isEmpty()) c.put("undSig", s(q.me, "name"));
        c.put("imgs", new ArrayList<Object>(store(q, "fileups")));
        c.put("userId", q.uid());
        list("simples").add(0, c);
        return ok(s(c, "id"), "保存成功");
    }

    // ------------------------------------------------------------ evidence
    static List<Map<String, Object>> evidenceOf(String sfId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : list("evidence")) if (sfId.equals(s(e, "sfId"))) out.add(e);
        return out;
    }

    static Map<String, Object> evRow(Map<String, Object> e) {
        Map<String, Object> row = flat(e);
        List<String> imgs = Flow.strs(arr(e, "imgs"));
        row.put("picUrl", imgs.isEmpty() ? "" : imgs.get(0));
        row.put("imgSrcList", imgs);
        return row;
    }

    static Object evidenceList(Req q) {
        Map<String, Object> c = find("cases", "id", q.f("sfId"));
        if (c == null) return err("案件不存在");
        List<Object> causes = new ArrayList<>();
        causes.add(m("title", "案由", "content", s(c, "cnature")));
        causes.add(m("title", "当事人", "content", s(c, "standardFilesDsr")));
        causes.add(m("title", "案件阶段", "content", s(c, "stageC")));
        List<Object> tables = new ArrayList<>();
        for (Map<String, Object> e : evidenceOf(s(c, "id"))) tables.add(evRow(e));
        return ok(m("standardFilesNo", s(c, "standardFilesNo"), "cnatureList", causes, "evidenceTablesList", tables));
    }

    /** evidenceSave (no case: bound when caseNum names one) and addEvd (sfId of a filed case). */
    static Object saveEvidence(Req q, boolean filed) {
        String[] need = {"memo", "getman", "jieduan", "reason", "getdate"};
        for (String k : need) if (q.f(k).isEmpty()) return err("请填写完整的证据信息");
        Map<String, Object> c = filed ? find("cases", "id", q.f("sfId")) : find("cases", "standardFilesNo", q.f("caseNum"));
        if (filed && c == null) return err("案件不存在");
        Map<String, Object> e = m("id", nextId(), "sfId", c == null ? "" : s(c, "id"), "caseNum", c == null ? q.f("caseNum") : s(c, "standardFilesNo"),
                "memo", q.f("memo"), "getman", q.f("getman"), "jieduan", q.f("jieduan"), "reason", q.f("reason"),
                "getdate", q.f("getdate"), "remarks", q.f("remarks"), "userId", q.uid(), "createDate", now());
        e.put("imgs", new ArrayList<Object>(store(q, "fileups")));
        list("evidence").add(e);
        return ok(s(e, "id"), "证据保存成功");
    }

    static Object bind(Req q) {
        Map<String, Object> e = find("evidence", "id", q.f("id"));
        Map<String, Object> c = find("cases", "standardFilesNo", q.f("caseNum"));
        if (e == null) return errD("证据不存在");
        if (c == null) return errD("未查询到该案件");
        if (!s(e, "sfId").isEmpty()) return errD("该证据已绑定案件");
        e.put("sfId", s(c, "id"));
        e.put("caseNum", s(c, "standardFilesNo"));
        return ok("1", "绑定成功");
    }

    // ------------------------------------------------------------ case query
    static Object fileList(Req q) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list("cases")) {
            if (!has(s(c, "standardFilesNo") + s(c, "standardFilesDsr"), q.f("anjno"))) continue;
            // caseNatureId: the 案由 picked on the law articles screen, which hands on the article's code;
            // qzzxfile and fenguanju carry the same id
            if (!eq(c, "natureCode", q.f("caseNatureId")) || !eq(c, "typeId", q.f("qzzxfile")) || !eq(c, "depart", q.f("depart"))
                    || !eq(c, "archiveFlag", q.f("archiveFlag")) || !eq(c, "stage", q.f("Stage"))) continue;
            if (!has(s(c, "natureCode"), q.f("caseNatureCode")) || !has(s(c, "standardFilesDsr"), q.f("gender"))
                    || !has(s(c, "chengbanren"), q.f("chengbanren")) || !has(s(c, "approver"), q.f("approver"))) continue;
            if (!between(s(c, "cfMoney"), q.f("cfMoneyStart"), q.f("cfMoneyEnd")) || !between(s(c, "fkMoney"), q.f("fkMoneyStart"), q.f("fkMoneyEnd")))
                continue;
            if (!inRange(s(c, "createDate"), q.f("filStartDate"), q.f("filEndDate"))) continue;
            if ((!q.f("startDate").isEmpty() || !q.f("endDate").isEmpty()) && (s(c, "endDate").isEmpty() || !inRange(s(c, "endDate"), q.f("startDate"), q.f("endDate"))))
                continue;
            out.add(flat(c));
        }
        return ok(page(out, q.f("pageindex"), q.f("pagemax")));
    }

    static boolean eq(Map<String, Object> c, String k, String v) { return v.isEmpty() || v.equals(s(c, k)); }

    static boolean between(String v, String lo, String hi) {
        return (lo.isEmpty() || toD(v) >= toD(lo)) && (hi.isEmpty() || toD(v) <= toD(hi));
    }

    // ------------------------------------------------------------ GET pages
    /** HTML for the pages the app opens by URL, or null when the path is not one of them. */
    static String webPage(String path, Req q, String method) {
        if (path.equals("/app/appzl_private.html") || path.equals("/app/appzl_agreement.html")) {
            Map<String, Object> t = obj(path.contains("private") ? "privacy" : "agreement");
            return html(s(t, "title"), s(t, "body"));
        }
        if (!"GET".equals(method)) return null;
        Map<String, Object> me = user(TOKENS.get(q.f("token")));
        if (path.equals("/laweapp/case!detail.action")) return detail(q.f("fileid"), me);
        if (path.equals("/laweapp/user!addNotice.action")) {
            if (me == null) return html("发布公告", "<p>认证失败，请重新登录。</p>");
            StringBuilder types = new StringBuilder();
            for (Map<String, Object> t : list("newsTypes"))
                types.append("<option value=\"").append(esc(s(t, "code"))).append("\">").append(esc(s(t, "value"))).append("</option>");
            return html("发布公告", "<form id=\"f\"><input type=\"hidden\" name=\"token\" value=\"" + esc(q.f("token")) + "\"/>"
                    + "<p>类别 <select name=\"type\">" + types + "</select></p><p>标题<br/><input name=\"title\" style=\"width:100%\"/></p>"
                    + "<p>内容<br/><textarea name=\"text\" rows=\"8\" style=\"width:100%\"></textarea></p>"
                    + "<p>图片 <input type=\"file\" name=\"fileups\" accept=\"image/*\" multiple/></p><p><button type=\"submit\">发布</button> <span id=\"msg\"></span></p></form>"
                    + "<script>document.getElementById('f').onsubmit=function(ev){ev.preventDefault();var x=new XMLHttpRequest();"
                    + "x.open('POST','{base}/laweapp/user!addNotice.action');x.onload=function(){var r=JSON.parse(x.responseText);"
                    + "document.getElementById('msg').textContent=r.error||'';if(window.android){window.android.hello(r.error||'');"
                    + "if(r.result==0)window.android.jsCallAndroid();}};x.send(new FormData(this));};</script>");
        }
        return null;
    }

    static String detail(String fileid, Map<String, Object> me) {
        if (me == null) return html("案件详情", "<p>认证失败，请重新登录。</p>");
        Map<String, Object> a = find("approvals", "sfId", fileid);
        Map<String, Object> c = find("cases", "id", a != null ? s(a, "caseId") : fileid);
        if (c == null) return html("案件详情", "<p>未找到该案件（" + esc(fileid) + "）。</p>");
        StringBuilder b = new StringBuilder("<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\" style=\"width:100%\">");
        String[][] rows = {{"案号", "standardFilesNo"}, {"案由", "cnature"}, {"当事人", "standardFilesDsr"}, {"当事人类型", "gender"},
                {"立案日期", "createDate"}, {"案件阶段", "stageC"}, {"承办人", "chengbanren"}, {"审批人", "approver"},
                {"处罚金额", "cfMoney"}, {"罚款金额", "fkMoney"}, {"违法次数", "totalTimes"}, {"案情", "facts"}};
        for (String[] r : rows) b.append("<tr><th>").append(r[0]).append("</th><td>").append(esc(s(c, r[1]))).append("</td></tr>");
        b.append("</table><h3>证据</h3>");
        List<Map<String, Object>> ev = evidenceOf(s(c, "id"));
        if (ev.isEmpty()) b.append("<p>暂无证据</p>");
        for (Map<String, Object> e : ev) {
            b.append("<p>").append(esc(s(e, "reason"))).append("（").append(esc(s(e, "jieduan"))).append("，").append(esc(s(e, "getdate")))
                    .append("）：").append(esc(s(e, "memo"))).append("</p>");
            for (String u : Flow.strs(arr(e, "imgs"))) b.append("<img src=\"").append(esc(u)).append("\" style=\"width:30%\"/> ");
        }
        if (a != null) {
            b.append("<h3>审批记录</h3>");
            for (Object o : arr(a, "advices")) {
                @SuppressWarnings("unchecked") Map<String, Object> v = (Map<String, Object>) o;
                b.append("<p>").append(esc(s(v, "apptime"))).append(" ").append(esc(s(v, "appman"))).append("：").append(esc(s(v, "advance"))).append("</p>");
            }
        }
        return html("案件详情 " + s(c, "standardFilesNo"), b.toString());
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width\"/><title>"
                + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }
}
