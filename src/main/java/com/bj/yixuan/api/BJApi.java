package com.bj.yixuan.api;

import com.bj.yixuan.Constant;
import com.bj.yixuan.bean.ALiYunBean;
import com.bj.yixuan.bean.AddressListBean;
import com.bj.yixuan.bean.BannerBean;
import com.bj.yixuan.bean.ConfigBean;
import com.bj.yixuan.bean.LoginBean;
import com.bj.yixuan.bean.ProduceBean;
import com.bj.yixuan.bean.ThemeBean;
import com.bj.yixuan.bean.course.CourseBean;
import com.bj.yixuan.bean.course.CourseCommentBean;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.bean.mine.CourseCollectionBean;
import com.bj.yixuan.bean.mine.HistoryClassBean;
import com.bj.yixuan.bean.mine.HotSearchBean;
import com.bj.yixuan.bean.mine.RemarkBean;
import com.bj.yixuan.bean.mine.VersionBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.LoginEntity;
import com.bj.yixuan.entity.NewAddressEntity;
import com.bj.yixuan.entity.RegisterEntity;
import com.bj.yixuan.entity.SendValidateCodeEntity;
import com.bj.yixuan.network.BJGetRequest;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.network.BJPostRequest;
import com.bj.yixuan.network.BJRequestCallback;
import com.bj.yixuan.network.NetworkWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static requests of the app-data, course, product, address and account screens. Each sends one
 * request to Constant.MAIN_URL + path (or the URL the caller passes) and posts the parsed entity
 * with handler.sendResponse(entity, status): -1 network error, -2 a code other than 1 with the
 * "info" text as data, 100 success, 0 an empty list where the screens look for one.
 */
public class BJApi {

	public static void getTheme(BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.GET_THEME, null, new BaseEntity(), handler, status, bean(ThemeBean.class, false));
	}

	public static void getVersion(Map<String, String> params, BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.GET_VERSION, params, new BaseEntity(), handler, status, list(VersionBean.class, false));
	}

	public static void getVersionUri(String url, BJHandler handler, int status) {
		get(url, null, new BaseEntity(), handler, status, value("url"));
	}

	public static void getUserAgreement(String url, BJHandler handler, int status) {
		get(url, null, new BaseEntity(), handler, status, value("content"));
	}

	public static void getRemark(String url, BJHandler handler, int status) {
		get(url, null, new BaseEntity(), handler, status, bean(RemarkBean.class, true));
	}

	public static void getHotSearch(BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.GET_HOT_SEARCH, null, new BaseEntity(), handler, status, list(HotSearchBean.class, false));
	}

	public static void getFirstBanner(Map<String, String> params, BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.FIRST_SLIDER, params, new BaseEntity(), handler, status, list(BannerBean.class, false));
	}

	public static void getHotTitle(Map<String, String> params, BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.GET_HOT_TITLE, params, new BaseEntity(), handler, status, value("title"));
	}

	public static void getCourse(BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.GET_COURSE, null, new BaseEntity(), handler, status, list(CourseBean.class, true));
	}

	public static void getCourseContent(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.POST_COURSE_CONTENT, params, new BaseEntity(), handler, status, list(CourseContentBean.class, true));
	}

	public static void getCourseList(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.POST_COURSE_LIST, params, new BaseEntity(), handler, status, list(CourseContentBean.class, true));
	}

	public static void getCourseGoodId(Map<String, String> params, BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.GET_COURSE_GOOD_ID, params, new BaseEntity(), handler, status, list(Integer.class, true));
	}

	public static void getCourseCollectionId(Map<String, String> params, BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.GET_COURSE_COLLECTION_ID, params, new BaseEntity(), handler, status, list(Integer.class, true));
	}

	public static void getCourseAddListHistory(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.POST_COURSE_ADD_HISTORY, params, new BaseEntity(), handler, status, INFO);
	}

	public static void getCommentData(Map<String, String> params, BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.GET_COMMENT_DATA, params, new BaseEntity(), handler, status, list(CourseCommentBean.class, false));
	}

	public static void courseGood(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.ADD_COURSE_PRAISE, params, new BaseEntity(), handler, status, INFO);
	}

	public static void courseCancelGood(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.CANCEL_COURSE_PRAISE, params, new BaseEntity(), handler, status, INFO);
	}

	public static void courseCollection(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.ADD_COURSE_COLLECTION, params, new BaseEntity(), handler, status, INFO);
	}

	public static void courseCancelCollection(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.CANCEL_COURSE_COLLECTION, params, new BaseEntity(), handler, status, INFO);
	}

	public static void courseComment(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.ADD_COURSE_COMMENT, params, new BaseEntity(), handler, status, INFO);
	}

	public static void getCourseHistory(Map<String, String> params, BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.GET_CLASS_HISTORY, params, new BaseEntity(), handler, status, list(HistoryClassBean.class, false));
	}

	public static void getCourseCollection(Map<String, String> params, BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.GET_COURSE_COLLECTION, params, new BaseEntity(), handler, status, list(CourseCollectionBean.class, true));
	}

	public static void getProducesList(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.POST_PRODUCE_LIST, params, new BaseEntity(), handler, status, list(ProduceBean.class, false));
	}

	public static void getProducesHistoryList(Map<String, String> params, BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.PRODUCE_HISTORY_LIST, params, new BaseEntity(), handler, status, list(ProduceBean.class, false));
	}

	public static void productCollection(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.PRODUCT_COLLECTION, params, new BaseEntity(), handler, status, INFO);
	}

	public static void productCancelCollection(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.PRODUCT_CANCEL_COLLECTION, params, new BaseEntity(), handler, status, INFO);
	}

	public static void login(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.POST_LOGIN, params, new LoginEntity(), handler, status, bean(LoginBean.class, false));
	}

	public static void register(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.POST_REGISTER, params, new RegisterEntity(), handler, status, INFO);
	}

	public static void sendValidateCode(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.SEND_SMS_CODE, params, new SendValidateCodeEntity(), handler, status, INFO);
	}

	public static void modifyMobile(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.MODIFY_MOBILE, params, new BaseEntity(), handler, status, INFO);
	}

	public static void getUserInfo(Map<String, String> params, BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.GET_USER_INFO, params, new BaseEntity(), handler, status, bean(LoginBean.class, false));
	}

	public static void addNewAddress(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.GET_EDITING, params, new NewAddressEntity(), handler, status, INFO);
	}

	public static void isDefaultAddress(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.IS_DEFAULT, params, new BaseEntity(), handler, status, INFO);
	}

	public static void deleteAddress(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.DELETE_ADDRESS, params, new BaseEntity(), handler, status, INFO);
	}

	public static void managementAddress(Map<String, String> params, BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.GET_MANAGEMENT, params, new BaseEntity(), handler, status, list(AddressListBean.class, false));
	}

	public static void getUploadConfig(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.POST_UPLOAD_CONFIG, params, new BaseEntity(), handler, status, bean(ConfigBean.class, false));
	}

	public static void postUploadMaterial(Map<String, String> params, BJHandler handler, int status) {
		post(Constant.MAIN_URL + Constant.POST_MATERIAL_CONTENT, params, new BaseEntity(), handler, status, value("id"));
	}

	public static void getALiYunToken(Map<String, String> params, BJHandler handler, int status) {
		get(Constant.MAIN_URL + Constant.GET_ALIYUN_TOKEN, params, new BaseEntity(), handler, status, bean(ALiYunBean.class, false));
	}

	/**
	 * Reads the "data" of a reply whose code is 1 into the entity.
	 */
	private interface Reader {
		void read(JSONObject data, String info, BaseEntity entity) throws JSONException;
	}

	/**
	 * Write-only replies: success carries the "info" text, which the screens show.
	 */
	private static final Reader INFO = new Reader() {
		@Override
		public void read(JSONObject data, String info, BaseEntity entity) {
			entity.setType(100);
			entity.setData(info);
		}
	};

	/**
	 * data.list as a list of the bean; an empty list is type 0 with "info" when emptyIsZero.
	 */
	private static Reader list(final Class<?> bean, final boolean emptyIsZero) {
		return new Reader() {
			@Override
			public void read(JSONObject data, String info, BaseEntity entity) throws JSONException {
				List<Object> list = new ArrayList<>();
				JSONArray itemArr = data.optJSONArray("list");
				if (itemArr != null) {
					Gson gson = new Gson();
					for (int i = 0; i < itemArr.length(); i++) {
						list.add(gson.fromJson(itemArr.get(i).toString(), bean));
					}
				}
				if (list.isEmpty() && emptyIsZero) {
					entity.setType(0);
					entity.setData(info);
				} else {
					entity.setType(100);
					entity.setData(list);
				}
			}
		};
	}

	/**
	 * The whole "data" object as one bean; a missing or empty one is type 0 with "info" when
	 * emptyIsZero.
	 */
	private static Reader bean(final Class<?> bean, final boolean emptyIsZero) {
		return new Reader() {
			@Override
			public void read(JSONObject data, String info, BaseEntity entity) {
				if (emptyIsZero && (data == null || data.length() == 0)) {
					entity.setType(0);
					entity.setData(info);
				} else {
					entity.setType(100);
					entity.setData(new Gson().fromJson(String.valueOf(data), bean));
				}
			}
		};
	}

	/**
	 * One value of the "data" object, e.g. data.url as a String or data.id as an Integer.
	 */
	private static Reader value(final String key) {
		return new Reader() {
			@Override
			public void read(JSONObject data, String info, BaseEntity entity) {
				entity.setType(100);
				entity.setData(data.opt(key));
			}
		};
	}

	private static void get(String url, Map<String, String> params, BaseEntity entity, BJHandler handler, int status, Reader reader) {
		BJGetRequest request = new BJGetRequest(url);
		if (params != null) {
			request.addParams(params);
		}
		send(request.build(), entity, handler, status, reader);
	}

	private static void post(String url, Map<String, String> params, BaseEntity entity, BJHandler handler, int status, Reader reader) {
		BJPostRequest request = new BJPostRequest(url);
		request.addParams(params);
		send(request.build(), entity, handler, status, reader);
	}

	/**
	 * The entity handed in is the one posted, so screens that cast msg.obj to a BaseEntity
	 * subclass get that class for every outcome.
	 */
	private static void send(Request request, final BaseEntity entity, final BJHandler handler, final int status, final Reader reader) {
		NetworkWrapper.getInstance().executeRequest(request, new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				handler.sendResponse(parse(response, entity, reader), status);
			}
		});
	}

	private static BaseEntity parse(String response, BaseEntity entity, Reader reader) {
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1) {
				reader.read(object.optJSONObject("data"), msg, entity);
			} else {
				entity.setType(-2);
				entity.setData(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}
		return entity;
	}
}
