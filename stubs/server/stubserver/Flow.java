// Stand-in for the app's back-end: case approvals, event reports (archregistrys) and tasks.
package stubserver;

import java.util.*;

import static stubserver.StubServer.*;

class Flow {
    static final String[] STATUS = {"已撤销", "待派遣", "待反馈", "待结案", "已完成"};

    static void register(Map<String, Handler> r) {
        // approvals
        r.put("app_flow!workList.action", q -> ok(page(rows(myApprovals(q.uid())), q.f("pageindex"), q.f("pagemax"))));
        r.put("app_flow!pageinfo.action", Flow::pageinfo);
        r.put("app_flow!showApprove.action", Flow::showApprove);
        r.put("app_flow!getadvace.action", q -> {
            Map<String, Object> a = obj("advice");
            return ok(a.containsKey(q.f("departid")) ? s(a, q.f("departid")) : s(a, "default"));
        });
        r.put("app_flow!showAgree.action", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : list("users"))
                if (!q.uid().equals(s(u, "userId"))) out.add(m("id", s(u, "userId"), "name", s(u, "name")));
            return ok(out);
        });
        r.put("app_flow!saveApprove.action", q -> decide(q, true));
        r.put("app_flow!reject.action", q -> decide(q, false));
        r.put("app_flow!imagesList.action", Flow::images);
        // events: pick lists
        r.put("archregistrys!czfsList.action", q -> ok(list("czfs")));
        r.put("user!getCaseType.action", q -> ok(list("caseTypes")));
        r.put("case!showArea.action", q -> ok(list("areas")));
        r.put("user!getCaseFrom.action", q -> ok(db.get("caseFrom")));
        r.put("user!getUrgency.action", q -> ok(list("urgencies")));
        r.put("user!getLitigantType.action", q -> ok(db.get("litigantTypes")));
        r.put("case!queryEvTypes.action", q -> ok(list("evTypes")));
        // events
        r.put("archregistrys!save.action", Flow::save);
        r.put("archregistrys!getArchInfo.action", Flow::archInfo);
        r.put("archregistrys!removeArchPic.action", Flow::removePic);
        r.put("archregistrys!getDatas.action", Flow::datas);
        r.put("archregistrys!getDataList.action", Flow::dataList);
        r.put("archregistrys!getArchregistryInfo.action", Flow::registryInfo);
        r.put("archregistrys!remove.action", Flow::remove);
        r.put("archregistrys!filesUndo.action", q -> undo(q, "1", "0", "撤回成功"));
        r.put("archregistrys!fileUndoRedo.action", q -> undo(q, "0", "1", "恢复成功"));
        r.put("user!getdepList.action", q -> ok(list("departments")));
        r.put("user!getUserList.action", q -> people(q, "depId", q.f("departid"), true));
        r.put("user!getUserListByName.action", q -> people(q, "name", q.f("uname"), false));
        r.put("archregistrys!dispatch.action", q -> assign(q, "1", "派遣成功"));
        r.put("archregistrys!transferArch.action", q -> assign(q, "3", "转批成功"));
        r.put("archregistrys!endArch.action", Flow::endArch);
        r.put("archregistrys!getTaskbyArch.action", q -> {
            Map<String, Object> t = null;
            for (Map<String, Object> x : list("tasks")) if (q.f("arid").equals(s(x, "archId"))) t = x;
            return t == null ? errD("该事件暂无任务") : ok(s(t, "taskId"));
        });
        // tasks
        r.put("task!taskList.action", Flow::taskList);
        r.put("task!getTaskType.action", q -> ok(list("taskTypes")));
        r.put("task!getTaskStatus.action", q -> ok(list("taskStatuses")));
        r.put("case!taskinfo.action", Flow::taskinfo);
        r.put("task!accept.action", Flow::accept);
        r.put("task!getAppFeedbackInfo.action", q -> {
            Map<String, Object> t = find("tasks", "taskId", q.f("id"));
            return t == null ? errD("任务不存在") : ok(m("imgUrls", String.join(",", strs(arr(t, "imgs"))),
                    "remark", s(t, "remark"), "feedback", s(t, "feedback")));
        });
        r.put("task!removeTsakPic.action", q -> {
            Map<String, Object> t = find("tasks", "taskId", q.f("id"));
            String u = q.f("picUrl").replaceFirst("^http://[^/]+", "{base}");
            if (t == null || !arr(t, "imgs").remove(u)) return errD("图片不存在");
            Map<String, Object> e = find("events", "id", s(t, "archId"));
            if (e != null) arr(e, "fimgs").remove(u);
            return ok("1", "删除成功");
        });
        r.put("task!rejectTsak.action", Flow::feedback);
    }

    // ------------------------------------------------------------ approvals
    static List<Map<String, Object>> myApprovals(String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : list("approvals")) if ("0".equals(s(a, "state")) && uid.equals(s(a, "assignee"))) out.add(a);
        return out;
    }

    static List<Object> rows(List<Map<String, Object>> l) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : l) out.add(flat(a));
        return out;
    }

    static Map<String, Object> approval(Req q) { return find("approvals", "taskId", q.f("taskId")); }

    static Object pageinfo(Req q) {
        Map<String, Object> a = approval(q);
        if (a == null) return err("审批信息不存在");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("baseInfoList", a.get("base"));
        d.put("fileInfoList", a.get("files"));
        d.put("writList", a.get("writs"));
        d.put("advaceList", a.get("advices"));
        for (String k : new String[]{"sfId", "entityId", "processId", "processKey", "processName", "taskKey", "taskName", "taskId", "areaCode", "areaName", "formCode"})
            d.put(k, s(a, k));
        d.put("flowId", s(a, "orderId"));
        return ok(d);
    }

    static Object showApprove(Req q) {
        Map<String, Object> a = approval(q);
        if (a == null) return err("审批信息不存在");
        if (!"0".equals(s(a, "state"))) return err("该案件已审批");
        Map<String, Object> d = m("userName", s(q.me, "name"), "showAgree", s(a, "showAgree"), "commentDate", "", "flowId", s(a, "orderId"));
        for (String k : new String[]{"sfId", "entityId", "processId", "processKey", "processName", "taskKey", "taskName", "taskId", "standFilesNo", "areaCode", "areaName"})
            d.put(k, s(a, k));
        return ok(d);
    }

    static Object decide(Req q, boolean agree) {
        Map<String, Object> a = approval(q);
        if (a == null) return err("审批信息不存在");
        if (!"0".equals(s(a, "state")) || !q.uid().equals(s(a, "assignee"))) return err("该案件已审批或不在您的待办中");
        if (q.f("comment").isEmpty()) return err("请填写审批意见");
        String dep = deptName(s(q.me, "depId"));
        arr(a, "advices").add(m("appduit", dep, "appman", s(q.me, "name"), "apptime", q.f("commentDate"),
                "advance", (agree ? "同意：" : "不同意：") + q.f("comment")));
        String next = q.f("assigneeId");
        if (agree && !next.isEmpty() && user(next) != null) {
            a.put("assignee", next);
            a.put("taskName", "领导审批");
            a.put("taskKey", "task" + nextId());
            a.put("showAgree", "0");
            return ok("1", "审批成功<br/>已提交" + userName(next) + "审批");
        }
        a.put("state", agree ? "1" : "2");
        return ok("1", agree ? "审批成功" : "已退回");
    }

    static Object images(Req q) {
        Map<String, Object> a = find("approvals", "sfId", q.f("caseId"));   // the app's caseId is the sfId
        List<Object> out = new ArrayList<>();
        if (a != null) for (String u : strs(arr(a, "images"))) out.add(m("url", u, "picUrl", u, "name", u.substring(u.lastIndexOf('/') + 1)));
        return ok(out);
    }

    // ------------------------------------------------------------ events
    @SuppressWarnings("unchecked")
    static Object save(Req q) {
        Map<String, Object> f;
        try { f = GSON.fromJson(q.f("formdata"), Map.class); } catch (Exception e) { return err("formdata格式错误"); }
        if (f == null) return err("缺少formdata");
        Map<String, Object> e = find("events", "id", s(f, "id"));
        if (!s(f, "id").isEmpty() && e == null) return err("登记不存在");
        if (s(f, "suboffice").isEmpty() || s(f, "illegalfacts").isEmpty()) return err("请选择案件类别并填写案情描述");
        boolean isNew = e == null;
        if (isNew) {
            e = m("id", nextId(), "reporter", q.uid(), "status", "1", "handler", "", "imgs", new ArrayList<>(), "fimgs", new ArrayList<>());
            e.put("ajNo", "SB" + today().replace("-", "") + s(e, "id"));
            list("events").add(0, e);
        }
        for (String k : new String[]{"suboffice", "casesource", "gender", "genderName", "registDate", "receipt", "xiaqu", "illegalfacts", "lat", "lon", "urgencyDegree", "type"})
            e.put(k, s(f, k));
        for (String u : store(q, "fileups")) arr(e, "imgs").add(m("id", nextId(), "url", u));
        return ok(s(e, "id"), isNew ? "上报成功" : "保存成功");
    }

    @SuppressWarnings("unchecked")
    static Object archInfo(Req q) {
        Map<String, Object> e = find("events", "id", q.f("arid"));
        if (e == null) return errD("登记信息不存在");
        Map<String, Object> info = flat(e);
        info.put("subofficeStr", nameOf("caseTypes", s(e, "suboffice")));
        info.put("registDateStr", s(e, "registDate"));
        info.put("urgencyDegreeStr", nameOf("urgencies", s(e, "urgencyDegree")));
        info.put("typeStr", nameOf("czfs", s(e, "type")));
        List<Object> imgs = new ArrayList<>();
        for (Object o : arr(e, "imgs")) {
            Map<String, Object> i = (Map<String, Object>) o;
            imgs.add(m("id", s(i, "id"), "picUrl", s(i, "url"), "type", "2", "img", s(i, "url")));
        }
        return ok(m("appArchregistryInfo", info, "imgList", imgs));
    }

    @SuppressWarnings("unchecked")
    static Object removePic(Req q) {
        for (Map<String, Object> e : list("events"))
            for (Iterator<Object> it = arr(e, "imgs").iterator(); it.hasNext(); )
                if (q.f("imgId").equals(s((Map<String, Object>) it.next(), "id"))) { it.remove(); return ok("1", "删除成功"); }
        return errD("图片不存在");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> eventRow(Map<String, Object> e) {
        String st = s(e, "status");
        Map<String, Object> reporter = user(s(e, "reporter"));
        Map<String, Object> row = m("id", s(e, "id"), "ajNo", s(e, "ajNo"), "genderName", s(e, "genderName"),
                "handName", userName(s(e, "handler").isEmpty() ? s(e, "reporter") : s(e, "handler")),
                "illegalfacts", s(e, "illegalfacts"), "registDate", s(e, "registDate"),
                "departName", deptName(s(reporter, "depId")), "casesource", s(e, "casesource"),
                "picUrl", arr(e, "imgs").isEmpty() ? "" : s((Map<String, Object>) arr(e, "imgs").get(0), "url"),
                "status", st, "statusName", STATUS[toInt(st, 0)], "urgencyDegree", nameOf("urgencies", s(e, "urgencyDegree")));
        row.put("canDel", "1".equals(st) || "0".equals(st) ? "1" : "0");
        row.put("canEdit", "1".equals(st) || "0".equals(st) ? "1" : "0");
        row.put("canSend", "1".equals(st) ? "1" : "0");
        row.put("canFeed", "2".equals(st) ? "1" : "0");
        row.put("canEnd", "3".equals(st) ? "1" : "0");
        return row;
    }

    /** Events after the search filters; tab 0 = reported by me, tabs 1-4 = by state. */
    static List<Object> events(Req q, int tab) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : list("events")) {
            String st = s(e, "status");
            if (tab == 0 ? !q.uid().equals(s(e, "reporter")) : !String.valueOf(tab).equals(st)) continue;
            if (!has(s(e, "ajNo"), q.f("ajno")) || !has(s(e, "genderName"), q.f("gendername"))) continue;
            if (!q.f("status").isEmpty() && !q.f("status").equals(STATUS[toInt(st, 0)])) continue;   // the search sends the name
            if (!inRange(s(e, "registDate"), q.f("startdate"), q.f("enddate"))) continue;
            out.add(eventRow(e));
        }
        return out;
    }

    static Object datas(Req q) {
        int dpq = 0, dja = 0;
        for (Map<String, Object> e : list("events")) {
            if ("1".equals(s(e, "status"))) dpq++;
            if ("3".equals(s(e, "status"))) dja++;
        }
        int tab = Math.max(0, Math.min(4, toInt(q.f("tabs"), 0)));
        return ok(m("dpq", String.valueOf(dpq), "dja", String.valueOf(dja),
                "dataList", page(events(q, tab), q.f("pageindex"), q.f("pagesize"))));
    }

    static Object dataList(Req q) {
        return ok(page(events(q, 0), q.f("pageindex"), q.f("pagesize")));
    }

    @SuppressWarnings("unchecked")
    static Object registryInfo(Req q) {
        Map<String, Object> e = find("events", "id", q.f("id"));
        if (e == null) return err("登记信息不存在");
        List<String> imgs = new ArrayList<>();
        for (Object o : arr(e, "imgs")) imgs.add(s((Map<String, Object>) o, "url"));
        Map<String, Object> reporter = user(s(e, "reporter"));
        return ok(m("案号", s(e, "ajNo"), "案由", nameOf("caseTypes", s(e, "suboffice")), "案件来源", s(e, "casesource"),
                "当事人类型", s(e, "gender"), "当事人", s(e, "genderName"), "登记时间", s(e, "registDate"), "案发地址", s(e, "receipt"),
                "辖区", nameOf("areas", s(e, "xiaqu")), "案情描述", s(e, "illegalfacts"), "紧急程度", nameOf("urgencies", s(e, "urgencyDegree")),
                "处置方式", nameOf("czfs", s(e, "type")), "上报人", s(reporter, "name"), "上报部门", deptName(s(reporter, "depId")),
                "承办人", userName(s(e, "handler")), "状态", STATUS[toInt(s(e, "status"), 0)], "处理意见", s(e, "opinion"),
                "lat", s(e, "lat"), "lon", s(e, "lon"), "imgUrls", String.join(",", imgs), "fimgUrls", String.join(",", strs(arr(e, "fimgs")))));
    }

    static Object remove(Req q) {
        Map<String, Object> e = find("events", "id", q.f("id"));
        if (e == null) return errD("登记信息不存在");
        if (!"1".equals(s(e, "status")) && !"0".equals(s(e, "status"))) return errD("已派遣的事件不能删除");
        list("events").remove(e);
        return ok("1", "删除成功");
    }

    static Object undo(Req q, String from, String to, String msg) {
        Map<String, Object> e = find("events", "id", q.f("id"));
        if (e == null) return errD("登记信息不存在");
        if (!from.equals(s(e, "status"))) return errD("当前状态不能执行该操作");
        e.put("status", to);
        return ok("1", msg);
    }

    static Object people(Req q, String key, String val, boolean exact) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : list("users"))
            if (exact ? val.equals(s(u, key)) : !val.isEmpty() && s(u, key).contains(val))
                out.add(m("id", s(u, "userId"), "name", s(u, "name"), "depName", deptName(s(u, "depId"))));
        return ok(out);
    }

    /** dispatch (state 1) or transfer (state 3): the event goes to uid as a new task. */
    static Object assign(Req q, String fromState, String msg) {
        Map<String, Object> e = find("events", "id", q.f("arid"));
        Map<String, Object> u = user(q.f("uid"));
        if (e == null) return errD("登记信息不存在");
        if (u == null) return errD("请选择人员");
        if (!fromState.equals(s(e, "status"))) return errD("当前状态不能执行该操作");
        e.put("status", "2");
        e.put("handler", q.f("uid"));
        if (!q.f("zpType").isEmpty()) e.put("transferType", q.f("zpType"));
        String id = nextId();
        list("tasks").add(0, m("taskId", id, "taskNo", "RW" + today().replace("-", "") + id,
                "taskName", ("3".equals(fromState) ? "转批：" : "事件处置：") + s(e, "ajNo"), "taskCategory", "1",
                "taskTime", now(), "taskIllegalfacts", s(e, "illegalfacts"), "taskDistributeUser", s(q.me, "name"),
                "context", s(e, "receipt"), "status", "0", "acceptStatus", "0", "archId", s(e, "id"), "assignee", q.f("uid"),
                "feedback", "", "remark", "", "imgs", new ArrayList<>()));
        return ok(id, msg);
    }

    static Object endArch(Req q) {
        Map<String, Object> e = find("events", "id", q.f("arid"));
        if (e == null) return errD("登记信息不存在");
        if (!"3".equals(s(e, "status")) && !"2".equals(s(e, "status"))) return errD("当前状态不能结案");
        e.put("status", "4");
        e.put("opinion", q.f("missionOpinion"));
        return ok("1", "结案成功");
    }

    // ------------------------------------------------------------ tasks
    static Object taskList(Req q) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : list("tasks")) {
            if (!q.uid().equals(s(t, "assignee"))) continue;
            if (!q.f("tasktype").isEmpty() && !q.f("tasktype").equals(s(t, "taskCategory"))) continue;
            if (!q.f("taskstatus").isEmpty() && !q.f("taskstatus").equals(s(t, "status"))) continue;
            if (!inRange(s(t, "taskTime"), q.f("stime"), q.f("etime"))) continue;
            Map<String, Object> row = flat(t);
            row.put("taskCategory", nameOf("taskTypes", s(t, "taskCategory")));
            row.put("taskTypeMean", nameOf("taskTypes", s(t, "taskCategory")));
            out.add(row);
        }
        return ok(page(out, q.f("pageindex"), q.f("pagemax")));
    }

    static Object taskinfo(Req q) {
        Map<String, Object> t = find("tasks", "taskId", q.f("fileid"));
        if (t == null) return err("任务不存在或已撤回");
        String[][] rows = {{"任务名称", "taskName"}, {"任务编号", "taskNo"}, {"任务时间", "taskTime"}, {"任务描述", "taskIllegalfacts"},
                {"派发人", "taskDistributeUser"}, {"任务地点", "context"}};
        List<Object> info = new ArrayList<>();
        for (String[] r : rows) info.add(m("title", r[0], "content", s(t, r[1])));
        info.add(m("title", "任务类型", "content", nameOf("taskTypes", s(t, "taskCategory"))));
        Map<String, Object> d = user(s(t, "assignee"));
        info.add(m("title", "处理人", "content", s(d, "name")));
        info.add(m("title", "职务", "content", s(d, "duty")));
        if (!s(t, "archId").isEmpty()) info.add(m("title", "archId", "content", s(t, "archId")));
        return ok(m("infoList", info));
    }

    static Object accept(Req q) {
        Map<String, Object> t = find("tasks", "taskId", q.f("id"));
        if (t == null) return err("任务不存在");
        if (!"0".equals(s(t, "acceptStatus"))) return err("该任务已处理");
        if ("2".equals(q.f("acceptStatus"))) {
            if (q.f("feedback").isEmpty()) return err("请填写拒绝原因");
            t.put("acceptStatus", "2");
            t.put("status", "1");
            t.put("feedback", q.f("feedback"));
            Map<String, Object> e = find("events", "id", s(t, "archId"));
            if (e != null && "2".equals(s(e, "status"))) { e.put("status", "1"); e.put("handler", ""); }
            return ok("1", "已拒绝该任务");
        }
        t.put("acceptStatus", "1");
        return ok("1", "接受任务成功");
    }

    /** Task feedback (multipart): text, photos under "fileups"; the linked event awaits closing. */
    static Object feedback(Req q) {
        Map<String, Object> t = find("tasks", "taskId", q.f("id"));
        if (t == null) return err("任务不存在");
        if (q.f("feedback").isEmpty()) return err("请填写任务反馈");
        t.put("feedback", q.f("feedback"));
        t.put("remark", q.f("remark"));
        t.put("status", "2");
        if ("0".equals(s(t, "acceptStatus"))) t.put("acceptStatus", "1");
        List<String> urls = store(q, "fileups");
        arr(t, "imgs").addAll(urls);
        Map<String, Object> e = find("events", "id", s(t, "archId"));
        if (e != null) {
            arr(e, "fimgs").addAll(urls);
            e.put("opinion", q.f("feedback"));
            if ("2".equals(s(e, "status"))) e.put("status", "3");
        }
        return ok("1", "反馈成功");
    }

    static List<String> strs(List<Object> l) {
        List<String> out = new ArrayList<>();
        for (Object o : l) out.add(String.valueOf(o));
        return out;
    }
}
