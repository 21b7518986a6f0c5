package com.calrira.app.zhfj.webservice;

import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.HomeBean;
import com.calrira.app.zhfj.bean.ShowAppInfo;
import com.calrira.app.zhfj.bean.ToolItemBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 访问网络数据接口类
 *
 */
public interface WebAPI {

    //登录
    @FormUrlEncoded
    @POST("user!login.action")
    Call<BaseBean<Object, Object>> login(@FieldMap Map<String, String> map);


    //刷脸登录
    @FormUrlEncoded
    @POST("user!loginByFace.action")
    Call<BaseBean<Object, Object>> loginByFace(@FieldMap Map<String, String> map);

    //检查用户名
    @FormUrlEncoded
    @POST("user!checkUserName.action")
    Call<BaseBean<Object, Object>> checkUserName(@FieldMap Map<String, String> map);

    //修改密码
    @FormUrlEncoded
    @POST("user!updatePass.action")
    Call<BaseBean<String, Object>> updatePass(@FieldMap Map<String, String> map);

    //首页数据
    @FormUrlEncoded
    @POST("user!homePage.action")
    Call<BaseBean<HomeBean, Object>> homePage(@FieldMap Map<String, String> map);

    //案件列表数据
    @FormUrlEncoded
    @POST("app!Showfiles.action")
    Call<BaseBean> getCaseList(@FieldMap Map<String, String> map);

    //以第二种方式存储案件列表
    @FormUrlEncoded
    @POST("app_flow!workList.action")
    Call<BaseBean<List<Map<String, String>>, Object>> showfiles(@FieldMap Map<String, String> map);

    //获取图片列表
    @FormUrlEncoded
    @POST("app_flow!imagesList.action")
    Call<BaseBean<List<Map<String, String>>, Object>> imagesList(@FieldMap Map<String, String> map);

    //审批信息
    @FormUrlEncoded
    @POST("app_flow!showApprove.action")
    Call<BaseBean<ShowAppInfo, Object>> showApprove(@FieldMap Map<String, String> map);

    //检查是否需要刷脸
    @POST("user!hasFace.action")
    Call<BaseBean<Object, Object>> hasFace();

    //判断登录时间与是否刷脸
    @FormUrlEncoded
    @POST("user!timesAndFaceFlags.action")
    Call<BaseBean<Object, Object>> timesAndFaceFlags(@FieldMap Map<String, String> map);

    //保存人脸图片
    @Multipart
    @POST("user!saveFaceImg.action")
    Call<BaseBean<String, Object>> saveFaceImg(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);


    //获取推送信息
    @FormUrlEncoded
    @POST("user!getNews.action")
    Call<BaseBean<Map<String, String>, Object>> getNews(@FieldMap Map<String, String> map);

    //新增登记
    @Multipart
    @POST("archregistrys!save.action")
    Call<BaseBean<String, Object>> save(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files);

    //登记受理
    @FormUrlEncoded
    @POST("archregistrys!getArchInfo.action")
    Call<BaseBean<Object, Object>> getArchInfo(@FieldMap Map<String, String> map);

    //登记获取所有的登记类型
    @FormUrlEncoded
    @POST("archregistrys!czfsList.action")
    Call<BaseBean<List<Map<String, String>>, Object>> czfsList(@FieldMap Map<String, String> map);

    //删除未递交的图片;
    @FormUrlEncoded
    @POST("archregistrys!removeArchPic.action")
    Call<BaseBean<Object, Object>> removeArchPic(@FieldMap Map<String, String> map);


    //获取用户列表
    @FormUrlEncoded
    @POST("user!getUserList.action")
    Call<BaseBean<List<Map<String, Object>>, Object>> getUserList(@FieldMap Map<String, Object> map);

    //根据名字获取当事人信息
    @FormUrlEncoded
    @POST("user!getUserListByName.action")
    Call<BaseBean<List<Map<String, Object>>, Object>> getUserListByName(@FieldMap Map<String, Object> map);

    //根据登记Id获取信息
    @FormUrlEncoded
    @POST("archregistrys!getArchregistryInfo.action")
    Call<BaseBean<Map<String, Object>, Object>> getArchregistryInfo(@FieldMap Map<String, String> map);

    //根据登记Id获取任务信息
    @FormUrlEncoded
    @POST("archregistrys!getTaskbyArch.action")
    Call<BaseBean<Object, Object>> getTaskbyArch(@FieldMap Map<String, String> map);

    //转办
    @FormUrlEncoded
    @POST("archregistrys!transferArch.action")
    Call<BaseBean<Object, Object>> transferArch(@FieldMap Map<String, String> map);

    //退卷
    @FormUrlEncoded
    @POST("archregistrys!endArch.action")
    Call<BaseBean<Object, Object>> endArch(@FieldMap Map<String, String> map);

    //删除材料
    @FormUrlEncoded
    @POST("archregistrys!remove.action")
    Call<BaseBean<Object, Object>> remove(@FieldMap Map<String, String> map);

    //删除材料
    @FormUrlEncoded
    @POST("archregistrys!remove.action")
    Call<BaseBean<Object, Object>> removeSb(@FieldMap Map<String, String> map);


    //案件立案登记保存
    @Multipart
    @POST("case!saveSimple.action")
    Call<BaseBean<String, Object>> saveSimple(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files);


    //同意
    @FormUrlEncoded
    @POST("app_flow!saveApprove.action")
    Call<BaseBean<String, Object>> saveargee(@FieldMap Map<String, String> map);

    //回退
    @FormUrlEncoded
    @POST("app_flow!reject.action")
    Call<BaseBean<String, Object>> reject1(@FieldMap Map<String, String> map);


    //流转记录
    @FormUrlEncoded
    @POST("app_flow!showAgree.action")
    Call<BaseBean<List<Map<String, String>>, Object>> argreeman(@FieldMap Map<String, String> map);

    //保存人员
    @FormUrlEncoded
    @POST("dzwl_app!appMemberSave.action")
    Call<BaseBean<String, Object>> appMemberSave(@FieldMap Map<String, String> map);

    //保存提报文书
    @FormUrlEncoded
    @POST("case!appsavetibao.action")
    Call<BaseBean<String, Object>> appsavetibao(@FieldMap Map<String, String> map);

    //获取流程图
    @FormUrlEncoded
    @POST("app_flow!pageinfo.action")
    Call<BaseBean<Map<String, Object>, Object>> pageinfo(@FieldMap Map<String, String> map);

    //获取提醒间隔天数
    @FormUrlEncoded
    @POST("dzwl_app!setappcycletime.action")
    Call<BaseBean<Map<String, String>, Object>> setappcycletime(@FieldMap Map<String, String> map);

    //登记获取所有的登记类型
    @FormUrlEncoded
    @POST("user!getSblbStatus.action")
    Call<BaseBean<List<Map<String, String>>, Object>> getSblbStatus(@FieldMap Map<String, String> map);


    //获取所有推送信息
    @FormUrlEncoded
    @POST("user!getNewsType.action")
    Call<BaseBean<List<Map<String, String>>, Object>> getNewsType(@FieldMap Map<String, String> map);

    //获取具体子类信息
    @FormUrlEncoded
    @POST("user!getNewsByType.action")
    Call<BaseBean<List<Map<String, String>>, Object>> infoList(@FieldMap Map<String, String> map);

    //创建信息
    @FormUrlEncoded
    @POST("user!addNotice.action")
    Call<BaseBean<String, Object>> addNotice(@FieldMap Map<String, String> map);

    //登记获取简单案件案件类型；
    @FormUrlEncoded
    @POST("user!getCaseType.action")
    Call<BaseBean<List<Map<String, String>>, Object>> getCaseType(@FieldMap Map<String, String> map);

    //登记获取简单案件案件类型；
    @FormUrlEncoded
    @POST("case!queryEvTypes.action")
    Call<BaseBean<List<Map<String, String>>, Object>> queryEvTypes(@FieldMap Map<String, String> map);


    //获取紧急程度；
    @FormUrlEncoded
    @POST("user!getUrgency.action")
    Call<BaseBean<List<Map<String, String>>, Object>> getUrgency(@FieldMap Map<String, String> map);


    //登记获取案件来源；
    @FormUrlEncoded
    @POST("user!getCaseFrom.action")
    Call<BaseBean<List<String>, Object>> getCaseFrom(@FieldMap Map<String, String> map);

    //登记获取当事人类型；
    @FormUrlEncoded
    @POST("user!getLitigantType.action")
    Call<BaseBean<List<String>, Object>> getLitigantType(@FieldMap Map<String, String> map);

    //获取当事人信息；
    @FormUrlEncoded
    @POST("user!getUserNum.action")
    Call<BaseBean<Map<String, String>, Object>> getUserNum(@FieldMap Map<String, String> map);

    //获取全部常用工具；
    @FormUrlEncoded
    @POST("user!getAllTools.action")
    Call<BaseBean<List<ToolItemBean>, Object>> getAllTools(@FieldMap Map<String, String> map);

    //更改常用工具；
    @FormUrlEncoded
    @POST("user!updateTools.action")
    Call<BaseBean<String, Object>> updateTools(@FieldMap Map<String, String> map);

    //获取阶段
    @FormUrlEncoded
    @POST("app_evidences!jieduan.action ")
    Call<BaseBean<List<Map<String, String>>, Object>> jieduan(@FieldMap Map<String, String> map);

    //拒绝受理
    @Multipart
    @POST("task!rejectTsak.action")
    Call<BaseBean<String, Object>> rejectTsak(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files);

    //获取部门列表
    @FormUrlEncoded
    @POST("user!getdepList.action")
    Call<BaseBean<List<Map<String, Object>>, Object>> getdepList(@FieldMap Map<String, Object> map);

    //删除任务图片
    @FormUrlEncoded
    @POST("task!removeTsakPic.action")
    Call<BaseBean<Object, Object>> removeTsakPic(@FieldMap Map<String, String> map);

    //任务列表
    @FormUrlEncoded
    @POST("task!taskList.action")
    Call<BaseBean<Object, Object>> taskList(@FieldMap Map<String, String> map);

    //获取证据文件
    @FormUrlEncoded
    @POST("app_evidences!unFilingEvidenceList.action")
    Call<BaseBean<Object, Object>> evidenceImgs(@FieldMap Map<String, String> map);

    //线上证据信息
    @FormUrlEncoded
    @POST("app_evidences!unFilingEvidenceInfo.action")
    Call<BaseBean<Object, Object>> unFilingEvidenceInfo(@FieldMap Map<String, String> map);

    //绑定这个证据到这个案件
    @FormUrlEncoded
    @POST("app_evidences!evidenceBindCase.action")
    Call<BaseBean<Object, Object>> evidenceBindCase(@FieldMap Map<String, String> map);

    //证据查询案件
    @FormUrlEncoded
    @POST("app_evidences!caseList.action")
    Call<BaseBean<Object, Object>> caseEvidence(@FieldMap Map<String, String> map);

    //证据受理（添加证据）
    @Multipart
    @POST("app_evidences!caseEvidenceSave.action")
    Call<BaseBean<String, Object>> addEvd(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files);

    //查询案件&证据关系
    @FormUrlEncoded
    @POST("app_evidences!caseEvidenceInfo.action")
    Call<BaseBean<Object, Object>> evidenceList(@FieldMap Map<String, String> map);

    //证据保存
    @Multipart
    @POST("app_evidences!evidenceSave.action")
    Call<BaseBean<String, Object>> evidenceSave(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files);

    //添加案件
    @FormUrlEncoded
    @POST("app!addCaseId.action")
    Call<BaseBean<Object, Object>> addCaseId(@FieldMap Map<String, String> map);

    //登记获取所有部门；
    @FormUrlEncoded
    @POST("case!getDeptList.action")
    Call<BaseBean<Object, Object>> getDeptList(@FieldMap Map<String, String> map);

    //搜索法律法规；
    @FormUrlEncoded
    @POST("case!searchLegal.action")
    Call<BaseBean<List<Map<String, String>>, Object>> searchLegal(@FieldMap Map<String, String> map);

    //获取法律法规条目
    @FormUrlEncoded
    @POST("case!showLegal.action")
    Call<BaseBean<List<Map<String, String>>, Object>> showLegal(@FieldMap Map<String, String> map);

    //接受任务页面信息
    @FormUrlEncoded
    @POST("task!getAppFeedbackInfo.action")
    Call<BaseBean<Object, Object>> getAppFeedbackInfo(@FieldMap Map<String, String> map);

    //接受任务
    @FormUrlEncoded
    @POST("task!accept.action")
    Call<BaseBean<String, Object>> accept(@FieldMap Map<String, String> map);

    //获取主办・协办・陪审
    @FormUrlEncoded
    @POST("case!showAdmInfo.action")
    Call<BaseBean<List<Map<String, Object>>, Object>> showAdmInfo(@FieldMap Map<String, String> map);

    //获取法律条文
    @FormUrlEncoded
    @POST("case!showAdmFm.action")
    Call<BaseBean<List<Map<String, String>>, Object>> showAdmFm(@FieldMap Map<String, String> map);

    //案件详情
    @FormUrlEncoded
    @POST("case!simpleDetail.action")
    Call<BaseBean<List<Map<String, Object>>, Object>> simpleDetail(@FieldMap Map<String, String> map);

    //证据图
    @FormUrlEncoded
    @POST("case!evidenceImgDetail.action")
    Call<BaseBean<Object, Object>> evidenceImgDetail(@FieldMap Map<String, String> map);

    //当事人图
    @FormUrlEncoded
    @POST("case!showpicture.action")
    Call<BaseBean<List<Map<String, String>>, Object>> showpicture(@FieldMap Map<String, String> map);

    //审理结果
    @FormUrlEncoded
    @POST("case!getResultList.action")
    Call<BaseBean<Object, Object>> getResultList(@FieldMap Map<String, String> map);

    //获取区域
    @FormUrlEncoded
    @POST("case!showArea.action")
    Call<BaseBean<List<Map<String, String>>, Object>> showArea(@FieldMap Map<String, String> map);

    //案件进展
    @FormUrlEncoded
    @POST("case!simplesearch.action")
    Call<BaseBean<List<Map<String, String>>, Object>> simplesearch(@FieldMap Map<String, String> map);

    //文件列表
    @FormUrlEncoded
    @POST("case!getFileList.action")
    Call<BaseBean<Object, Object>> getFileList(@FieldMap Map<String, String> map);

    //获取字段间跳转(同意/回退)
    @FormUrlEncoded
    @POST("app_flow!getadvace.action")
    Call<BaseBean<String, Object>> getadvace(@FieldMap Map<String, String> map);

    //获取执行信息
    @FormUrlEncoded
    @POST("case!showExeInfo.action")
    Call<BaseBean<List<Map<String, Object>>, Object>> showExeInfo(@FieldMap Map<String, String> map);

    //强制执行
    @FormUrlEncoded
    @POST("case!showforceexe.action")
    Call<BaseBean<List<Map<String, String>>, Object>> showforceexe(@FieldMap Map<String, String> map);

    //获取详情
    @FormUrlEncoded
    @POST("case!getInfo.action")
    Call<BaseBean<Map<String, String>, Object>> getInfo(@FieldMap Map<String, String> map);

    //任务信息
    @FormUrlEncoded
    @POST("case!taskinfo.action")
    Call<BaseBean<Object, Object>> taskinfo(@FieldMap Map<String, String> map);

    //获取印章状态
    @FormUrlEncoded
    @POST("case!yinzhanginfo.action")
    Call<BaseBean<Map<String, Object>, Object>> yinzhanginfo(@FieldMap Map<String, String> map);

    //印章拒绝
    @FormUrlEncoded
    @POST("case!rejectyinzhang.action")
    Call<BaseBean<String, Object>> rejectyinzhang(@FieldMap Map<String, String> map);

    //保存印章
    @FormUrlEncoded
    @POST("case!saveyinzhang.action")
    Call<BaseBean<String, Object>> saveyinzhang(@FieldMap Map<String, String> map);

    //提交信息
    @Multipart
    @POST("case!addEvdImgs.action")
    Call<BaseBean<String, Object>> addEvdImgs(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files);

    //获取案由信息
    @FormUrlEncoded
    @POST("case!getCause.action")
    Call<BaseBean<Object, Object>> getCause(@FieldMap Map<String, String> map);

    //案由树
    @FormUrlEncoded
    @POST("case!naturetree.action")
    Call<BaseBean<List<Map<String, Object>>, Object>> naturetree(@FieldMap Map<String, String> map);

    //转办
    @FormUrlEncoded
    @POST("archregistrys!dispatch.action")
    Call<BaseBean<Object, Object>> dispatch(@FieldMap Map<String, String> map);

    //获取数据列表
    @FormUrlEncoded
    @POST("archregistrys!getDataList.action")
    Call<BaseBean<List<Map<String, String>>, Object>> getDataList(@FieldMap Map<String, String> map);

    //查询证据种类
    @FormUrlEncoded
    @POST("case!queryType.action")
    Call<BaseBean<List<Map<String, String>>, Object>> queryType(@FieldMap Map<String, String> map);

    //印章
    @FormUrlEncoded
    @POST("case!getYysplist.action")
    Call<BaseBean<List<Map<String, String>>, Object>> getYysplist(@FieldMap Map<String, String> map);

    //公告
    @FormUrlEncoded
    @POST("case!sealNotice.action")
    Call<BaseBean<String, Object>> sealNotice(@FieldMap Map<String, String> map);

    //提报文书拒绝
    @FormUrlEncoded
    @POST("task!reject.action")
    Call<BaseBean<String, Object>> reject(@FieldMap Map<String, String> map);

    //案件类型
    @FormUrlEncoded
    @POST("case!getTypeList.action")
    Call<BaseBean<Object, Object>> getTypeList(@FieldMap Map<String, String> map);

    //案件阶段
    @FormUrlEncoded
    @POST("case!getFieldList.action")
    Call<BaseBean<Object, Object>> getFieldList(@FieldMap Map<String, String> map);

    //案件状态
    @FormUrlEncoded
    @POST("archregistrys!getDatas.action")
    Call<BaseBean<Map<String, Object>, Object>> getDataList1(@FieldMap Map<String, Object> map);

    //查询任务状态
    @FormUrlEncoded
    @POST("task!getTaskStatus.action")
    Call<BaseBean<Object, Object>> getTaskStatus(@FieldMap Map<String, String> map);

    //获取任务类型
    @FormUrlEncoded
    @POST("task!getTaskType.action")
    Call<BaseBean<Object, Object>> getTastType(@FieldMap Map<String, String> map);

    //撤回受理
    @FormUrlEncoded
    @POST("archregistrys!filesUndo.action")
    Call<BaseBean<Object, Object>> filesUndo(@FieldMap Map<String, String> map);

    //撤回办结
    @FormUrlEncoded
    @POST("archregistrys!fileUndoRedo.action")
    Call<BaseBean<Object, Object>> fileUndoRedo(@FieldMap Map<String, String> map);

    //获取最新版本号
    @FormUrlEncoded
    @POST("user!getVersion.action")
    Call<BaseBean<Object, Object>> getVersion(@FieldMap Map<String, String> map);
}
