/*
 * Wraps the app's article, comment, like, collection and history server calls as static request
 * methods, each paired with a private parser. Each public method builds a request (a GET for tags,
 * a POST carrying the caller's map as parameters for the rest), hands it to the shared
 * NetworkWrapper instance, and reports back only through BJHandler.sendResponse with the caller's
 * what value. A network failure yields type -1 with a fixed message. A received body goes to the
 * matching parser, which returns a BaseEntity typed 100 on success, 0 for an empty list in some
 * parsers, and -2 for a non-1 server code or a parse failure.
 */
package com.bj.yixuan.api;

import com.bj.yixuan.bean.life.ArticleCommentBean;
import com.bj.yixuan.bean.life.ArticleContentBean;
import com.bj.yixuan.bean.life.ArticleTypeBean;
import com.bj.yixuan.bean.mine.ArticleCollectionBean;
import com.bj.yixuan.bean.mine.HistoryLifeBean;
import com.bj.yixuan.entity.ArticleEntity;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.HistoryLifeEntity;
import com.bj.yixuan.entity.LoginEntity;
import com.bj.yixuan.network.BJGetRequest;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.network.BJPostRequest;
import com.bj.yixuan.network.BJRequestCallback;
import com.bj.yixuan.network.NetworkWrapper;
import com.bj.yixuan.utils.BJLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and share no fields, so each request and parser pair can be changed on
 * its own without affecting the others.
 */
public class LifeApi {

    /**
     * @desc : 获取收藏成员列表
     */
    public static void getMembersOfCollect(Map<String, String> dataKey, final BJHandler handler, final int what) {
        BJPostRequest request = new BJPostRequest("https://app.host.example/data/api.attack/getCollection");
        request.addParams(dataKey);
        // The callback is the only way back to the caller: both branches end in
        // handler.sendResponse with the same what, which lets one handler tell several outstanding
        // replies apart.
        NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
            @Override
            public void onNetworkError() {
                BaseEntity baseEntity = new BaseEntity();
                // -1 marks a transport failure, kept apart from -2, which the parsers use for a
                // server-side or parse failure; the payload here is a user-facing message, not a
                // list.
                baseEntity.setType(-1);
                baseEntity.setData("网络错误，请检查您的网络后重试!");
                handler.sendResponse(baseEntity, what);
            }

            @Override
            public void onSuccess(String response) {
                handler.sendResponse(parseMembersOfCollectData(response), what);
            }
        });
    }

    /**
     * Reads the ids in data.list as integers. Example: {"code":1,"data":{"list":[4,9]}} gives type
     * 100 with [4, 9]; code 1 with a missing data object, a missing list or an empty list gives
     * type 0 and no payload; any other code gives -2 with the server's info text.
     */
    private static BaseEntity parseMembersOfCollectData(String response) {
        BaseEntity baseEntity = new BaseEntity();
        List<Integer> contentData = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt returns 0 when code is missing or not numeric, so such a body takes the -2
            // branch instead of throwing.
            int code = jsonObject.optInt("code");
            String info = jsonObject.optString("info");
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                // The null guard on data lets a success body without a data object fall through to
                // type 0 instead of failing.
                JSONArray jsonArray = data == null ? null : data.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is read with getInt, so numeric strings are accepted and
                        // anything else ends in the JSONException catch below.
                        contentData.add(jsonArray.getInt(i));
                    }
                    // Type 100 is set only after the whole array has been read; a bad element
                    // throws before this point, so the handler never gets part of a list.
                    baseEntity.setType(100);
                    baseEntity.setData(contentData);
                } else baseEntity.setType(0);
            } else {
                baseEntity.setType(-2);
                baseEntity.setData(info);
            }
        } catch (JSONException e) {
            // Malformed JSON anywhere in the body, not only a bad element, ends here as -2 with a
            // fixed parse-failure message.
            e.printStackTrace();
            baseEntity.setType(-2);
            baseEntity.setData("解析失败");
        }
        return baseEntity;
    }



    /**
     * Same request and reply shape as getMembersOfCollect, posted to the like-list endpoint and
     * parsed by parseMembersOfLikeData.
     */
    public static void getMembersOfLike(Map<String, String> dataKey, final BJHandler handler, final int what) {
        BJPostRequest request = new BJPostRequest("https://app.host.example/data/api.attack/getLike");
        request.addParams(dataKey);
        NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
            @Override
            public void onNetworkError() {
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setType(-1);
                baseEntity.setData("网络错误，请检查您的网络后重试!");
                handler.sendResponse(baseEntity, what);
            }

            @Override
            public void onSuccess(String response) {
                handler.sendResponse(parseMembersOfLikeData(response), what);
            }
        });
    }

    /**
     * Follows the same rules as parseMembersOfCollectData: type 100 with the integer ids for a
     * non-empty list, 0 when data or list is missing or empty, -2 for a non-1 code or a
     * JSONException. Example: {"code":1,"data":{"list":[]}} gives type 0.
     */
    private static BaseEntity parseMembersOfLikeData(String response) {
        BaseEntity baseEntity = new BaseEntity();
        List<Integer> contentData = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            String info = jsonObject.optString("info");
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray jsonArray = data == null ? null : data.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        contentData.add(jsonArray.getInt(i));
                    }
                    baseEntity.setType(100);
                    baseEntity.setData(contentData);
                } else baseEntity.setType(0);
            } else {
                baseEntity.setType(-2);
                baseEntity.setData(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The stack trace is only printed; the handler still receives a -2 reply with the
            // fixed message.
            baseEntity.setType(-2);
            baseEntity.setData("解析失败");
        }
        return baseEntity;
    }


    /**
     * @desc : 获取资讯标签
     */
    public static void getArticleTags(final BJHandler handler, final int what) {
        // The only GET request in the class; it adds no parameters, so the reply does not depend
        // on anything the caller passes.
        BJGetRequest request = new BJGetRequest("https://app.host.example/data/api.attack/getCate");
        NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
            @Override
            public void onNetworkError() {
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setType(-1);
                baseEntity.setData("网络错误，请检查您的网络后重试!");
                handler.sendResponse(baseEntity, what);
            }

            @Override
            public void onSuccess(String response) {
                handler.sendResponse(parseArticleTagsData(response), what);
            }
        });
    }

    /**
     * Unlike the member-list parsers, the tags sit directly in data as an array, not under
     * data.list. Each element is turned back into JSON text with toString and mapped by Gson to an
     * ArticleTypeBean. Example: a data array of two objects gives type 100 with two beans; a
     * missing or empty array gives 0.
     */
    private static BaseEntity parseArticleTagsData(String response) {
        BaseEntity baseEntity = new BaseEntity();
        List<ArticleTypeBean> contentData = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            String info = jsonObject.optString("info");
            if (code == 1) {
                // optJSONArray returns null when data is missing or is not an array, which leads
                // to the type 0 branch rather than the catch.
                JSONArray data = jsonObject.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    // One Gson instance is created only when there is something to map, and it is
                    // reused for every element.
                    Gson gson = new Gson();
                    for (int i = 0; i < data.length(); i++) {
                        ArticleTypeBean articleTypeBean = gson.fromJson(data.get(i).toString(), ArticleTypeBean.class);
                        contentData.add(articleTypeBean);
                    }
                    baseEntity.setType(100);
                    baseEntity.setData(contentData);
                } else baseEntity.setType(0);
            } else {
                baseEntity.setType(-2);
                baseEntity.setData(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            baseEntity.setType(-2);
            baseEntity.setData("解析失败");
        }
        return baseEntity;
    }

    /**
     * @desc : 获取资讯内容
     */
    public static void getArticleContent(Map<String, String> dataKey, final BJHandler handler, final int what) {
        // Posts to the same content endpoint as getTypeContent; only the parser differs, returning
        // plain ArticleContentBean items instead of typed wrappers.
        BJPostRequest request = new BJPostRequest("https://app.host.example/data/api.attack/getContent");
        request.addParams(dataKey);
        NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
            @Override
            public void onNetworkError() {
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setType(-1);
                baseEntity.setData("网络错误，请检查您的网络后重试!");
                handler.sendResponse(baseEntity, what);
            }

            @Override
            public void onSuccess(String response) {
                handler.sendResponse(parseArticleContent(response), what);
            }
        });
    }

    /**
     * A code of 1 yields type 100 even when list is missing or empty, so callers get an empty list
     * here rather than type 0. If the data object itself is absent, the call on it throws and the
     * Throwable catch below returns -2.
     */
    private static BaseEntity parseArticleContent(String response) {
        BaseEntity baseEntity = new BaseEntity();
        List<ArticleContentBean> contentData = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            String info = jsonObject.optString("info");
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray jsonArray = data.optJSONArray("list");
                Gson gson = new Gson();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Gson fills each bean from the element's JSON text; fields the element
                        // lacks stay at their Java defaults.
                        ArticleContentBean articleContentBean = gson.fromJson(jsonArray.get(i).toString(), ArticleContentBean.class);
                        contentData.add(articleContentBean);
                    }
                }
                baseEntity.setType(100);
                baseEntity.setData(contentData);
            } else {
                baseEntity.setType(-2);
                baseEntity.setData(info);
            }
        } catch (JSONException e) {
            // On JSONException the entity returns as a -2 parse failure.
            e.printStackTrace();
            baseEntity.setType(-2);
            baseEntity.setData("解析失败");
        } catch (Throwable e) {
            // other failures also return a -2 parse failure
            baseEntity.setType(-2);
            baseEntity.setData("解析失败");
        }
        return baseEntity;
    }


    /**
     * @desc : 获取资讯分类页面的资讯和视频
     */
    public static void getTypeContent(Map<String, String> dataKey, final BJHandler handler, final int what) {
        // Same endpoint and parameters as getArticleContent; the reply is parsed into
        // ArticleEntity wrappers tagged by content type.
        BJPostRequest request = new BJPostRequest("https://app.host.example/data/api.attack/getContent");
        request.addParams(dataKey);
        NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
            @Override
            public void onNetworkError() {
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setType(-1);
                baseEntity.setData("网络错误，请检查您的网络后重试!");
                handler.sendResponse(baseEntity, what);
            }

            @Override
            public void onSuccess(String response) {
                handler.sendResponse(parseTypeContent(response), what);
            }
        });
    }

    /**
     * Wraps each ArticleContentBean in an ArticleEntity whose type marks the kind of item.
     * Example: list [{"type":"article"},{"type":"video"},{"type":"x"}] yields entities typed 1, 2
     * and 3 in that order, with base type 100. A missing or empty list still gives 100 with an
     * empty list, and a missing data object ends in the Throwable catch as -2.
     */
    private static BaseEntity parseTypeContent(String response) {
        BaseEntity baseEntity = new BaseEntity();
        List<ArticleEntity> contentData = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            String info = jsonObject.optString("info");
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray jsonArray = data.optJSONArray("list");
                Gson gson = new Gson();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ArticleContentBean articleContentBean = gson.fromJson(jsonArray.get(i).toString(), ArticleContentBean.class);
                        ArticleEntity articleEntity = new ArticleEntity();
                        // "video" maps to 2, "article" to 1, and any other value, a null type
                        // included, to 3.
                        if ("video".equals(articleContentBean.getType())) {
                            articleEntity.setType(2);
                            articleEntity.setData(articleContentBean);
                        } else if ("article".equals(articleContentBean.getType())) {
                            articleEntity.setType(1);
                            articleEntity.setData(articleContentBean);
                        } else {
                            articleEntity.setType(3);
                            articleEntity.setData(articleContentBean);
                        }
                        // Every element is added whatever its type, so the output keeps the
                        // server's order and count.
                        contentData.add(articleEntity);
                    }
                }
                baseEntity.setType(100);
                baseEntity.setData(contentData);
            } else {
                baseEntity.setType(-2);
                baseEntity.setData(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            baseEntity.setType(-2);
            baseEntity.setData("解析失败");
        } catch (Throwable e) {
            // other failures also return a -2 parse failure
            baseEntity.setType(-2);
            baseEntity.setData("解析失败");
        }
        return baseEntity;
    }

    /**
     * @desc : 请求历史活动
     */
    public static void getHistoryLife(Map<String, String> dataKey, final BJHandler handler, final int what) {
        // Posts the caller's parameters to the history endpoint; parseHistoryLife filters the
        // records before anything reaches the handler.
        BJPostRequest request = new BJPostRequest("https://app.host.example/data/api.member.attack/getHistory");
        request.addParams(dataKey);
        NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
            @Override
            public void onNetworkError() {
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setType(-1);
                baseEntity.setData("网络错误，请检查您的网络后重试!");
                handler.sendResponse(baseEntity, what);
            }

            @Override
            public void onSuccess(String response) {
                handler.sendResponse(parseHistoryLife(response), what);
            }
        });
    }

    /**
     * Keeps only records with is_deleted 0 and status 1, then wraps each in a HistoryLifeEntity
     * typed 2 for video, 1 for article and 3 otherwise. Example: three items whose (is_deleted,
     * status) are (0,1), (1,1) and (0,0) give a list of one entity. The result is type 100 even
     * when nothing passes the filter.
     */
    private static BaseEntity parseHistoryLife(String response) {
        BaseEntity baseEntity = new BaseEntity();
        List<HistoryLifeEntity> contentData = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            String info = jsonObject.optString("info");
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray jsonArray = data.optJSONArray("list");
                Gson gson = new Gson();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HistoryLifeBean historyLifeBean = gson.fromJson(jsonArray.get(i).toString(), HistoryLifeBean.class);
                        // getRecord() must be non-null for every item. Otherwise the Throwable
                        // catch returns a -2 parse failure without the page.
                        if (historyLifeBean.getRecord().getIs_deleted() == 0 && historyLifeBean.getRecord().getStatus() == 1) {
                            HistoryLifeEntity articleEntity = new HistoryLifeEntity();
                            // equals is called on getType(), so the record type must be non-null
                            // as well; a null type throws, and the Throwable catch turns the whole
                            // reply into -2.
                            if (historyLifeBean.getRecord().getType().equals("video")) {
                                articleEntity.setType(2);
                                articleEntity.setData(historyLifeBean);
                            } else if (historyLifeBean.getRecord().getType().equals("article")) {
                                articleEntity.setType(1);
                                articleEntity.setData(historyLifeBean);
                            } else {
                                articleEntity.setType(3);
                                articleEntity.setData(historyLifeBean);
                            }
                            contentData.add(articleEntity);
                        }
                    }
                }
                // Reached with an empty list too, so a caller must check the list size rather than
                // the type to detect that there is no history.
                baseEntity.setType(100);
                baseEntity.setData(contentData);

            } else {
                baseEntity.setType(-2);
                baseEntity.setData(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            baseEntity.setType(-2);
            baseEntity.setData("解析失败");
        } catch (Throwable e) {
            // other failures also return a -2 parse failure
            baseEntity.setType(-2);
            baseEntity.setData("解析失败");
        }
        return baseEntity;
    }

    /**
     * @desc : 请求资讯的评论信息
     */
    public static void getArticleCommentData(Map dataKey, final BJHandler handler, final int what) {
        // dataKey is a raw Map here, unlike the typed maps of the other methods, so any key and
        // value types compile before it reaches addParams.
        BJPostRequest request = new BJPostRequest("https://app.host.example/data/api.attack/getComment");
        request.addParams(dataKey);
        NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
            @Override
            public void onNetworkError() {
                // The network-error reply is a LoginEntity rather than a BaseEntity, with the same
                // -1 type and message, so the handler receives a different class in this case than
                // on success.
                LoginEntity baseEntity = new LoginEntity();
                baseEntity.setType(-1);
                baseEntity.setData("网络错误，请检查您的网络后重试!");
                handler.sendResponse(baseEntity, what);
            }

            @Override
            public void onSuccess(String response) {
                handler.sendResponse(parseArticleCommentData(response), what);
            }
        });
    }

    /**
     * Comments come from data.list and are mapped by Gson to ArticleCommentBean. Code 1 gives type
     * 100 even with an empty list or no data object, because the null check on dataObject turns
     * that case into an empty list rather than an error. Example: a list of two objects yields two
     * beans in server order.
     */
    private static BaseEntity parseArticleCommentData(String response) {
        BaseEntity baseEntity = new BaseEntity();
        List<ArticleCommentBean> contentData = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            String info = jsonObject.optString("info");
            if (code == 1) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // getJSONArray throws when "list" is missing or not an array. That case lands in
                // the catch and returns -2.
                JSONArray data = dataObject == null ? null : dataObject.getJSONArray("list");
                if (data != null && data.length() > 0) {
                    Gson gson = new Gson();
                    for (int i = 0; i < data.length(); i++) {
                        ArticleCommentBean articleCommentBean = gson.fromJson(data.get(i).toString(), ArticleCommentBean.class);
                        contentData.add(articleCommentBean);
                    }
                }
                baseEntity.setType(100);
                baseEntity.setData(contentData);
            } else {
                baseEntity.setType(-2);
                baseEntity.setData(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            baseEntity.setType(-2);
            baseEntity.setData("解析失败");
        }
        return baseEntity;
    }

    /**
     * @desc : 添加资讯的收藏
     */
    public static void articleCollection(Map<String, String> dataKey, final BJHandler handler, final int what) {
        // Adds a collection entry for the given parameters; the reply is a status object, not a
        // list.
        BJPostRequest request = new BJPostRequest("https://app.host.example/data/api.member.attack/addCollection");
        request.addParams(dataKey);
        NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
            @Override
            public void onNetworkError() {
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setType(-1);
                baseEntity.setData("网络错误，请检查您的网络后重试!");
                handler.sendResponse(baseEntity, what);
            }

            @Override
            public void onSuccess(String response) {
                handler.sendResponse(parseArticleCollection(response), what);
            }
        });
    }

    /**
     * Maps a success reply's data object to a BaseEntity with Gson and nests it as the payload of
     * the outer entity, typed 100. When data is absent the payload is null but the type is still
     * 100, so a caller reading the inner object must handle null. Failures carry a different fixed
     * message from the list parsers.
     */
    private static BaseEntity parseArticleCollection(String response) {
        BaseEntity baseEntity = new BaseEntity();
        int code;
        String info;
        Gson gson;
        try {
            JSONObject jsonObject = new JSONObject(response);
            code = jsonObject.optInt("code");
            info = jsonObject.optString("info");
            if (code == 1) {
                // optJSONObject returns null when data is missing or is not an object, for example
                // an array, which leaves the payload null.
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                gson = new Gson();
                // Gson fills the inner BaseEntity from whichever fields of data match its field
                // names; other fields are ignored.
                BaseEntity baseEntity1 = jsonObject1 == null ? null : gson.fromJson(jsonObject1.toString(), BaseEntity.class);
                baseEntity.setType(100);
                baseEntity.setData(baseEntity1);
            } else {
                baseEntity.setType(-2);
                baseEntity.setData(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            baseEntity.setType(-2);
            baseEntity.setData("数据解析异常");
        }
        return baseEntity;
    }

    /**
     * @desc : 添加资讯的评论
     */
    public static void articleComment(Map<String, String> dataKey, final BJHandler handler, final int what) {
        // Posts a new comment; parseArticleComment logs the raw body before parsing it.
        BJPostRequest request = new BJPostRequest("https://app.host.example/data/api.member.attack/addComment");
        request.addParams(dataKey);
        NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
            @Override
            public void onNetworkError() {
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setType(-1);
                baseEntity.setData("网络错误，请检查您的网络后重试!");
                handler.sendResponse(baseEntity, what);
            }

            @Override
            public void onSuccess(String response) {
                handler.sendResponse(parseArticleComment(response), what);
            }
        });
    }

    /**
     * Same rules as parseArticleCollection: 100 with the data object as a nested BaseEntity (null
     * if absent), -2 with info for other codes, and -2 with a fixed message on a JSONException.
     */
    private static BaseEntity parseArticleComment(String response) {
        // The raw server reply goes to the debug log before any parsing, so it appears even when
        // parsing later fails.
        BJLog.d(response);
        BaseEntity baseEntity = new BaseEntity();
        int code;
        String info;
        Gson gson;
        try {
            JSONObject jsonObject = new JSONObject(response);
            code = jsonObject.optInt("code");
            info = jsonObject.optString("info");
            if (code == 1) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                gson = new Gson();
                BaseEntity baseEntity1 = jsonObject1 == null ? null : gson.fromJson(jsonObject1.toString(), BaseEntity.class);
                baseEntity.setType(100);
                baseEntity.setData(baseEntity1);
            } else {
                baseEntity.setType(-2);
                baseEntity.setData(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            baseEntity.setType(-2);
            baseEntity.setData("数据解析异常");
        }
        return baseEntity;
    }

    /**
     * @desc : 添加资讯的点赞
     */
    public static void articleGood(Map<String, String> dataKey, final BJHandler handler, final int what) {
        // Adds a like; articleCancelGood posts to the matching delete endpoint.
        BJPostRequest request = new BJPostRequest("https://app.host.example/data/api.member.attack/addLike");
        request.addParams(dataKey);
        NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
            @Override
            public void onNetworkError() {
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setType(-1);
                baseEntity.setData("网络错误，请检查您的网络后重试!");
                handler.sendResponse(baseEntity, what);
            }

            @Override
            public void onSuccess(String response) {
                handler.sendResponse(parseArticleGood(response), what);
            }
        });
    }

    /**
     * Same shape as the other action parsers: only code 1 counts as success, and the nested data
     * object, if there is one, becomes the payload.
     */
    private static BaseEntity parseArticleGood(String response) {
        BaseEntity baseEntity = new BaseEntity();
        int code;
        String info;
        Gson gson;
        try {
            JSONObject jsonObject = new JSONObject(response);
            code = jsonObject.optInt("code");
            info = jsonObject.optString("info");
            if (code == 1) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                gson = new Gson();
                BaseEntity baseEntity1 = jsonObject1 == null ? null : gson.fromJson(jsonObject1.toString(), BaseEntity.class);
                baseEntity.setType(100);
                baseEntity.setData(baseEntity1);
            } else {
                baseEntity.setType(-2);
                baseEntity.setData(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            baseEntity.setType(-2);
            baseEntity.setData("数据解析异常");
        }
        return baseEntity;
    }

    /**
     * @desc : 删除资讯的点赞
     */
    public static void articleCancelGood(Map<String, String> dataKey, final BJHandler handler, final int what) {
        // Removes a like; the reply goes through parseArticleCancelGood.
        BJPostRequest request = new BJPostRequest("https://app.host.example/data/api.member.attack/delLike");
        request.addParams(dataKey);
        NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
            @Override
            public void onNetworkError() {
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setType(-1);
                baseEntity.setData("网络错误，请检查您的网络后重试!");
                handler.sendResponse(baseEntity, what);
            }

            @Override
            public void onSuccess(String response) {
                handler.sendResponse(parseArticleCancelGood(response), what);
            }
        });
    }

    /**
     * Follows the same rules as parseArticleGood; a code other than 1 hands the server's info text
     * to the handler as the payload with type -2.
     */
    private static BaseEntity parseArticleCancelGood(String response) {
        BaseEntity baseEntity = new BaseEntity();
        int code;
        String info;
        Gson gson;
        try {
            JSONObject jsonObject = new JSONObject(response);
            code = jsonObject.optInt("code");
            info = jsonObject.optString("info");
            if (code == 1) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                gson = new Gson();
                BaseEntity baseEntity1 = jsonObject1 == null ? null : gson.fromJson(jsonObject1.toString(), BaseEntity.class);
                baseEntity.setType(100);
                baseEntity.setData(baseEntity1);
            } else {
                baseEntity.setType(-2);
                baseEntity.setData(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            baseEntity.setType(-2);
            baseEntity.setData("数据解析异常");
        }
        return baseEntity;
    }

    /**
     * @desc : 删除资讯的收藏
     */
    public static void articleCancelCollection(Map<String, String> dataKey, final BJHandler handler, final int what) {
        // Removes a collection entry; the reply is parsed the same way as for the add action.
        BJPostRequest request = new BJPostRequest("https://app.host.example/data/api.member.attack/delCollection");
        request.addParams(dataKey);
        NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
            @Override
            public void onNetworkError() {
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setType(-1);
                baseEntity.setData("网络错误，请检查您的网络后重试!");
                handler.sendResponse(baseEntity, what);
            }

            @Override
            public void onSuccess(String response) {
                handler.sendResponse(parseArticleCancelCollection(response), what);
            }
        });
    }

    /**
     * A reply like {"code":1,"data":{...}} gives type 100 with a nested BaseEntity;
     * {"code":0,"info":"..."} gives -2 with that info text.
     */
    private static BaseEntity parseArticleCancelCollection(String response) {
        BaseEntity baseEntity = new BaseEntity();
        int code;
        String info;
        Gson gson;
        try {
            JSONObject jsonObject = new JSONObject(response);
            code = jsonObject.optInt("code");
            info = jsonObject.optString("info");
            if (code == 1) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                gson = new Gson();
                BaseEntity baseEntity1 = jsonObject1 == null ? null : gson.fromJson(jsonObject1.toString(), BaseEntity.class);
                baseEntity.setType(100);
                baseEntity.setData(baseEntity1);
            } else {
                baseEntity.setType(-2);
                baseEntity.setData(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            baseEntity.setType(-2);
            baseEntity.setData("数据解析异常");
        }
        return baseEntity;
    }

    /**
     * @desc : 获取收藏的资讯信息
     */
    public static void getArticleCollection(Map<String, String> dataKey, final BJHandler handler, final int what) {
        // Fetches the user's collected articles; like getArticleCommentData, its network-error
        // reply is a LoginEntity.
        BJPostRequest request = new BJPostRequest("https://app.host.example/data/api.member.attack/getMyCollection");
        request.addParams(dataKey);
        NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
            @Override
            public void onNetworkError() {
                LoginEntity baseEntity = new LoginEntity();
                baseEntity.setType(-1);
                baseEntity.setData("网络错误，请检查您的网络后重试!");
                handler.sendResponse(baseEntity, what);
            }

            @Override
            public void onSuccess(String response) {
                handler.sendResponse(parsArticleCollectionData(response), what);
            }
        });
    }

    /**
     * Maps data.list items to ArticleCollectionBean with Gson. Unlike the content and comment
     * parsers, a missing or empty list gives type 0 with no payload, so a caller can show an empty
     * state from the type alone. Example: a list of two items gives 100 and two beans.
     */
    private static BaseEntity parsArticleCollectionData(String response) {
        BaseEntity baseEntity = new BaseEntity();
        List<ArticleCollectionBean> contentData = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            String info = jsonObject.optString("info");
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray jsonArray = data == null ? null : data.optJSONArray("list");

                if (jsonArray != null && jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ArticleCollectionBean articleCollectionBean = gson.fromJson(jsonArray.get(i).toString(), ArticleCollectionBean.class);
                        contentData.add(articleCollectionBean);
                    }

                    // Set only after every element has been mapped, so a failure partway through
                    // never reaches the handler as a success.
                    baseEntity.setType(100);
                    baseEntity.setData(contentData);
                } else baseEntity.setType(0);
            } else {
                baseEntity.setType(-2);
                baseEntity.setData(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            baseEntity.setType(-2);
            baseEntity.setData("解析失败");
        }
        return baseEntity;
    }
}
