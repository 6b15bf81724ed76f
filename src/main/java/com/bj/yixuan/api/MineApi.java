/*
 * Wraps member-centre, media, activity, help, feedback and bank calls of a remote JSON API as
 * static methods. Each method builds a GET or POST request, usually adds the caller's parameters,
 * and hands the request to the NetworkWrapper singleton. Results come back asynchronously through
 * a BJRequestCallback. A network failure becomes an entity with type -1 and a retry message. A
 * response body goes to a private or public parse method, which reads "code" and "info" and, when
 * code is 1, maps "data" with Gson into beans. Most methods deliver the entity to the given
 * BJHandler along with the caller's status value, so one handler can tell several requests apart.
 */
package com.bj.yixuan.api;

import com.bj.yixuan.bean.ActivityBean;
import com.bj.yixuan.bean.BankBean;
import com.bj.yixuan.bean.LoginBean;
import com.bj.yixuan.bean.MaterialBean;
import com.bj.yixuan.bean.MaterialCommentBean;
import com.bj.yixuan.bean.MaterialTagBean;
import com.bj.yixuan.bean.NotificationBean;
import com.bj.yixuan.bean.SinglePageBean;
import com.bj.yixuan.bean.ZWXIconsBean;
import com.bj.yixuan.bean.home.NoticeTypesBean;
import com.bj.yixuan.bean.mine.AddBankBean;
import com.bj.yixuan.bean.mine.BankTagBean;
import com.bj.yixuan.bean.mine.CoinRecordBean;
import com.bj.yixuan.bean.mine.FeedbackBean;
import com.bj.yixuan.bean.mine.HelpBean;
import com.bj.yixuan.bean.mine.HelpContentBean;
import com.bj.yixuan.bean.mine.HelpTeachBean;
import com.bj.yixuan.bean.mine.MaterialCollectionBean;
import com.bj.yixuan.bean.mine.PlayActivityBean;
import com.bj.yixuan.bean.mine.QuestionBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.LoginEntity;
import com.bj.yixuan.entity.MaterialCollectionEntity;
import com.bj.yixuan.entity.MaterialEntity;
import com.bj.yixuan.entity.MyCoinEntify;
import com.bj.yixuan.entity.NewAddressEntity;
import com.bj.yixuan.event.UpdateQuestionEvent;
import com.bj.yixuan.network.BJGetRequest;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.network.BJPostRequest;
import com.bj.yixuan.network.BJRequestCallback;
import com.bj.yixuan.network.NetworkWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; every method is static, so calls share nothing but the NetworkWrapper singleton
 * and nothing here orders their answers. The type codes run through the whole class: 100 is
 * success, -1 is a network failure, -2 is a server refusal or parse failure, and a few parsers use
 * 0 for an empty list or a refusal.
 */
public class MineApi {

	/**
	 * Sends params as a GET to the getQuestion endpoint. The body is parsed by parseQuestionData,
	 * and the result goes to handler tagged with status, just as the network-error entity does.
	 */
	public static void getQuestion(Map<String, String> params, final BJHandler handler, final int status){
		BJGetRequest request = new BJGetRequest("https://api.app.example/data/api.data/getQuestion");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				// A failed request never reaches a parser. The handler gets a fresh entity with
				// type -1 whose data is a fixed retry message string, so callers must check the
				// type before casting data to a list or bean.
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseQuestionData(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Code 1 gives type 100 with QuestionBean entries decoded from data.list in server order,
	 * which may be an empty list. Any other code gives type -2 with the info text as data. A body
	 * that is not JSON gives -2 with a fixed parse-error message.
	 */
	private static BaseEntity parseQuestionData(String response){
		BaseEntity entity = new BaseEntity();
		List<QuestionBean> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			// optInt yields 0 when "code" is missing or not numeric, so such a body takes the -2
			// branch with whatever info holds.
			if (code == 1){
				// optJSONObject returns null when "data" is absent or not an object. The next line
				// then throws NullPointerException, which the JSONException catch does not take.
				JSONObject dataObj = object.optJSONObject("data");
				JSONArray itemArr = dataObj.optJSONArray("list");
				// An absent or empty list still counts as success and yields type 100 with an
				// empty list.
				if (itemArr!=null&&itemArr.length()>0){
					Gson gson = new Gson();
					for (int i = 0; i < itemArr.length(); i++) {
						// Each element is written back to JSON text and decoded by Gson into one
						// QuestionBean, so the list keeps the order of data.list.
						data.add(gson.fromJson(itemArr.get(i).toString(), QuestionBean.class));
					}
				}
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			// A return inside finally overrides both the earlier return and any exception in
			// flight. An unchecked exception, such as the NullPointerException from a missing data
			// object, is therefore dropped, and the entity comes back as it stood when the failure
			// happened, possibly with no type set.
			return entity;
		}
	}

	/**
	 * POSTs a new question to the question_add endpoint. A network error goes to handler as type
	 * -1, but a response body is never parsed or sent to handler, even when its code reports a
	 * refusal.
	 */
	public static void getAddQuestion(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.center/question_add");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				// The event is built with no arguments, so subscribers learn only that a response
				// arrived, not what it said.
				EventBus.getDefault().post(new UpdateQuestionEvent());
			}
		});
	}

	/**
	 * POSTs params to the getCoin endpoint. Handler receives the flattened list from
	 * parseCoinRecord, in which date headers are interleaved with coin records.
	 */
	public static void getCoinRecord(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.activity/getCoin");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseCoinRecord(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Builds a list for a sectioned view. Each MyCoinEntify has either type 1 with a date string
	 * as data, or type 2 with a CoinRecordBean. A header goes in whenever a record's date differs
	 * from the record before it, so records must arrive grouped by date. Example: records dated A,
	 * A, B, A give header A, item, item, header B, item, header A, item, so a date that returns
	 * after another date gets a second header.
	 */
	private static BaseEntity parseCoinRecord(String response){
		BaseEntity entity = new BaseEntity();
		List<MyCoinEntify> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			// Holds the previous record's date between loop passes. It is compared with each new
			// record first and updated only at the end of the loop body.
			String date = "";
			if (code == 1){
				JSONObject dataObj = object.optJSONObject("data");
				JSONArray itemArr = dataObj.optJSONArray("list");
				if (itemArr!=null&&itemArr.length()>0){
					Gson gson = new Gson();
					for (int i = 0; i < itemArr.length(); i++) {
						//记录日期头
						MyCoinEntify headEntity = new MyCoinEntify();
						MyCoinEntify itemEntity = new MyCoinEntify();
						CoinRecordBean recordBean = gson.fromJson(itemArr.get(i).toString(), CoinRecordBean.class);

						// equals is called on the record's date, so a record without a date throws
						// NullPointerException. The broad catch below turns that into type -2.
						if (!recordBean.getDate().equals(date)){
							headEntity.setType(1);
							headEntity.setData(recordBean.getDate());
							data.add(headEntity);
						}

						// Every record gets exactly one type 2 entry, so the list holds all
						// records plus one header per run of equal dates.
						itemEntity.setType(2);
						itemEntity.setData(recordBean);
						data.add(itemEntity);
						// Updated after the header check so that the comparison always sees the
						// previous record's date, not the current one.
						date = recordBean.getDate();
					}
				}
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (Exception e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	// 添加音视频评论
	public static void submitMaterialComment(Map<String, String> param, final BJHandler handler, final int status) {
		// POSTs param to the addComment endpoint. Only a network failure is reported to handler,
		// as type -1 tagged with status.
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.media/addComment");
		request.addParams(param);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
			}
		});
	}

	// 获取素材评论
	public static void getMaterialComments(Map<String, String> param, final BJHandler handler, final int status) {
		// POSTs param to the getComment endpoint. The parsed comment list, or an error entity,
		// goes to handler with status.
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.media/getComment");
		request.addParams(param);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseComment(response);
				handler.sendResponse(entity, status);
			}
		});
	}
	// 获取素材评论结果解析
	private static BaseEntity parseComment(String response){
		// Follows the common list envelope. Code 1 gives type 100 with MaterialCommentBean entries
		// in server order, and an absent or empty list gives an empty list. Other codes give -2
		// with the info text.
		BaseEntity entity = new BaseEntity();
		List<MaterialCommentBean> materialComment = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				Gson gson = new Gson();
				JSONObject dataObj = object.optJSONObject("data");
				// A missing data object makes this call throw NullPointerException, which the
				// finally return below swallows.
				JSONArray itemArr = dataObj.optJSONArray("list");
				if (itemArr != null && itemArr.length()>0){
					for (int i = 0; i < itemArr.length(); i++) {
						// Each element is decoded on its own, so one malformed entry stops the
						// loop, and Gson's exception escapes the JSONException catch.
						materialComment.add(gson.fromJson(itemArr.get(i).toString(), MaterialCommentBean.class));
					}
				}
				entity.setType(100);
				entity.setData(materialComment);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * POSTs params to the setNotice endpoint. Neither callback below calls handler, so handler and
	 * status go unused and the caller gets no result for this request.
	 */
	public static void updateMessageState(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.center/setNotice");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
			}

			@Override
			public void onSuccess(String response) {
			}
		});
	}

	/**
	 * POSTs params to the getNotice endpoint. Handler receives the map built by
	 * parseNotificationData, or an error entity.
	 */
	public static void getNotification(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.center/getNotice");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseNotificationData(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Splits data.list by NotificationBean.getType(): types 1, 2 and 3 each fill their own list,
	 * and any other type is dropped. Success gives type 100 with a Map keyed 1, 2 and 3, whose
	 * values are entities with the same type as their key and their list as data. Example: items
	 * of types 1, 3, 3 and 5 give key 1 with one bean, key 2 with none and key 3 with two, and the
	 * type 5 item is lost.
	 */
	private static BaseEntity parseNotificationData(String response){
		BaseEntity entity = new BaseEntity();
		Map<Integer, BaseEntity> data = new HashMap<>();
		List<NotificationBean> sysData = new ArrayList<>();
		List<NotificationBean> audioData =  new ArrayList<>();
		List<NotificationBean> videoData = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1) {
				JSONObject dataObj = object.optJSONObject("data");
				JSONArray itemArr = dataObj.optJSONArray("list");
				// The map is filled only inside this branch. An absent or empty list therefore
				// gives type 100 with an empty map, and readers must allow for missing keys, not
				// just empty lists.
				if (itemArr != null && itemArr.length()>0){
					Gson gson = new Gson();
					for (int i = 0; i < itemArr.length(); i++) {
						NotificationBean bean = gson.fromJson(itemArr.get(i).toString(), NotificationBean.class);
						if (bean.getType() == 1){
							sysData.add(bean);
						}else if (bean.getType() == 2){
							audioData.add(bean);
						}else if (bean.getType() == 3){
							videoData.add(bean);
						}
					}


					BaseEntity systemEntity = new BaseEntity();
					systemEntity.setType(1);
					systemEntity.setData(sysData);

					BaseEntity audioEntity = new BaseEntity();
					audioEntity.setType(2);
					audioEntity.setData(audioData);

					BaseEntity videoEntity = new BaseEntity();
					videoEntity.setType(3);
					videoEntity.setData(videoData);

					// All three keys go in even when a bucket is empty, as long as the list had at
					// least one item.
					data.put(1, systemEntity);
					data.put(2, audioEntity);
					data.put(3, videoEntity);
				}

				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * POSTs params to the getNoticeNumber endpoint and passes the count from
	 * parseNotificationCount to handler.
	 */
	public static void getNotificationCount(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.center/getNoticeNumber");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseNotificationCount(response);
				handler.sendResponse(entity, status);
			}
		});
	}
	/**
	 * Success gives type 100 with data.count boxed as an Integer. optInt gives 0 when count is
	 * missing or not numeric, so a 0 cannot be told apart from an absent field.
	 */
	private static BaseEntity parseNotificationCount(String response){
		BaseEntity entity = new BaseEntity();
		List<NotificationBean> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1) {
				JSONObject dataObj = object.optJSONObject("data");
				// When data is absent, this line throws NullPointerException, which the finally
				// return swallows, leaving the entity with no type set.
				int count = dataObj.optInt("count");
				entity.setType(100);
				entity.setData(count);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * POSTs params to the getNoticeTypes endpoint. Handler receives a single NoticeTypesBean
	 * rather than a list.
	 */
	public static void getNoticeTypes(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.center/getNoticeTypes");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseNoticeTypes(response);
				handler.sendResponse(entity, status);
			}
		});
	}
	/**
	 * Maps the whole data object, not a list inside it, onto one NoticeTypesBean. Code 1 gives
	 * type 100 with that bean, and other codes give -2 with info.
	 */
	private static BaseEntity parseNoticeTypes(String response){
		BaseEntity entity = new BaseEntity();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1) {
				JSONObject dataObj = object.optJSONObject("data");
				// dataObj.toString() throws NullPointerException when data is absent. The finally
				// return then hands back the entity before any type was set on it.
				NoticeTypesBean data = new Gson().fromJson(dataObj.toString(), NoticeTypesBean.class);
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * POSTs params to the getMyCollection endpoint. Handler receives the MaterialCollectionEntity
	 * list built by parseCollectMaterialData.
	 */
	public static void getMyCollectionMaterial(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.media/getMyCollection");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseCollectMaterialData(response);
				handler.sendResponse(entity, status);
			}
		});
	}
	/**
	 * Builds MaterialCollectionEntity rows whose type selects a view from the record's type field:
	 * "video" gives 4, "audio" gives 2, and anything else gives 3. Items whose record object is
	 * empty are skipped, so the result can be shorter than data.list.
	 */
	private static BaseEntity parseCollectMaterialData(String response){
		BaseEntity entity = new BaseEntity();
		List<MaterialCollectionEntity> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1) {
				JSONObject dataObj = object.optJSONObject("data");
				JSONArray itemArr = dataObj.optJSONArray("list");
				if (itemArr != null && itemArr.length()>0){
					Gson gson = new Gson();
					for (int i = 0; i < itemArr.length(); i++) {
						// The record object is serialized and compared with the text "{}", so only
						// a record with no fields at all is skipped. Example: records {} and one
						// with type "audio" give a single entity of type 2. A missing record makes
						// optJSONObject return null, and toString then throws
						// NullPointerException, which the finally return swallows.
						if (!itemArr.optJSONObject(i).optJSONObject("record").toString().equals("{}")){
							MaterialCollectionBean cBean = gson.fromJson(itemArr.get(i).toString(), MaterialCollectionBean.class);
							MaterialCollectionEntity cEntity = new MaterialCollectionEntity();
							// Calling equals on getType() requires every kept record to carry a
							// type. A null type throws, and the entity comes back as it stood when
							// that happened.
							if (cBean.getRecord().getType().equals("video")){
								cEntity.setType(4);
							}else{
								if (cBean.getRecord().getType().equals("audio")){
									cEntity.setType(2);
								}else {
									cEntity.setType(3);
								}
							}
							cEntity.setData(cBean);
							data.add(cEntity);
						}
					}
				}
				// Type 100 is set only after the loop, so an exception inside the loop leaves the
				// data list unattached to the returned entity.
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * POSTs params to the getTags endpoint of the media group and passes the MaterialTagBean list
	 * to handler.
	 */
	public static void getMaterialTagData(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.media/getTags");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseMaterialTagData(response);
				handler.sendResponse(entity, status);
			}
		});
	}
	/**
	 * Follows the common list envelope with MaterialTagBean entries. An absent or empty list gives
	 * type 100 with an empty list, and other codes give -2 with info.
	 */
	private static BaseEntity parseMaterialTagData(String response){
		BaseEntity entity = new BaseEntity();
		List<MaterialTagBean> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1) {
				JSONObject dataObj = object.optJSONObject("data");
				JSONArray itemArr = dataObj.optJSONArray("list");
				if (itemArr != null && itemArr.length()>0){
					Gson gson = new Gson();
					for (int i = 0; i < itemArr.length(); i++) {
						data.add(gson.fromJson(itemArr.get(i).toString(), MaterialTagBean.class));
					}
				}
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * POSTs params to the media "all" endpoint. Parsing is shared with getMaterialDMedia through
	 * parseMaterialData, so both answer with the same MaterialEntity list shape.
	 */
	public static void getMaterialData(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.media/all");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseMaterialData(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Same flow as getMaterialData, but against the media "get" endpoint. Any change to
	 * parseMaterialData affects both methods.
	 */
	public static void getMaterialDMedia(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.media/get");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseMaterialData(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Works like parseCollectMaterialData, but filters on MaterialBean.getView() == 1 instead of
	 * an empty record. Only beans with view 1 are kept, typed 4 for "video", 2 for "audio" and 3
	 * otherwise. Example: beans (view 1, video), (view 0, audio) and (view 1, text) give two
	 * entities, of types 4 and 3.
	 */
	private static BaseEntity parseMaterialData(String response){
		BaseEntity entity = new BaseEntity();
		List<MaterialEntity> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1) {
				JSONObject dataObj = object.optJSONObject("data");
				JSONArray itemArr = dataObj.optJSONArray("list");
				if (itemArr != null && itemArr.length()>0){
					Gson gson = new Gson();
					for (int i = 0; i < itemArr.length(); i++) {
						MaterialBean mBean = gson.fromJson(itemArr.get(i).toString(), MaterialBean.class);
						MaterialEntity mEntity = new MaterialEntity();
						// Beans with any other view value are dropped without trace, so a success
						// can carry fewer entries than data.list, or none at all.
						if (mBean.getView() == 1){
							// Like the collection parser, this calls equals on getType(). A kept
							// bean with no type throws, and the finally return swallows the error.
							if (mBean.getType().equals("video")){
								mEntity.setType(4);
							}else{
								if (mBean.getType().equals("audio")){
									mEntity.setType(2);
								}else {
									mEntity.setType(3);
								}
							}
							mEntity.setData(mBean);
							data.add(mEntity);
						}

					}
				}
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * POSTs params to the addLike endpoint. The reply is parsed by parseMaterialGood, the same
	 * parser that materialCancelGood uses.
	 */
	public static void materialGood(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.media/addLike");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseMaterialGood(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * POSTs params to the delLike endpoint and shares parseMaterialGood with materialGood, so
	 * handlers see the same result shape for adding and removing a like.
	 */
	public static void materialCancelGood(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.media/delLike");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseMaterialGood(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Decodes the data object with Gson into a BaseEntity and nests it as the data of the outer
	 * entity. Success therefore gives type 100 whose data is itself a BaseEntity. Other codes give
	 * -2 with info.
	 */
	private static BaseEntity parseMaterialGood(String response){
		BaseEntity entity = new BaseEntity();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				JSONObject dataObj = object.optJSONObject("data");
				// With no finally block here, a missing data object makes toString throw
				// NullPointerException out of this method and into the onSuccess callback.
				BaseEntity gd = new Gson().fromJson(dataObj.toString(), BaseEntity.class);
				entity.setType(100);
				entity.setData(gd);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A body that is not valid JSON is reported as type -2 with a fixed message.
			entity.setType(-2);
			entity.setData("数据解析异常");
		}
		return entity;
	}

	/**
	 * POSTs params to the getLike endpoint. Handler receives the list of integers from
	 * parseMaterialOfGood.
	 */
	public static void getMaterialOfGood(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.media/getLike");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseMaterialOfGood(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Collects data.list as Integers. A non-empty list gives type 100 with that list. An absent or
	 * empty list gives type 0 with no data set, unlike most list parsers here, which report an
	 * empty list as 100.
	 */
	private static BaseEntity parseMaterialOfGood(String response){
		BaseEntity entity = new BaseEntity();
		List<Integer> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				JSONObject dataObj = object.optJSONObject("data");
				JSONArray goodArr = dataObj.optJSONArray("list");
				if(goodArr!=null && goodArr.length()>0){
					for (int i = 0; i < goodArr.length(); i++) {
						// The cast requires every element to be a JSON number that org.json holds
						// as an Integer. A string, a fraction or a value too large for int fails
						// with ClassCastException, which is not caught here.
						data.add((Integer) goodArr.get(i));
					}
					entity.setType(100);
					entity.setData(data);
				}else {
					entity.setType(0);
				}
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			// Its parse-error message differs in wording from the one most other parsers use.
			entity.setData("解析失败");
		}
		return entity;
	}

	// 资料收藏
	public static void materialCollection(Map<String, String> params, final BJHandler handler, final int status) {
		// POSTs params to the addCollection endpoint. materialCancelCollection uses the same
		// parser, so both report the nested BaseEntity form.
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.media/addCollection");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseMaterialCollection(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * POSTs params to the delCollection endpoint, with the same parsing and reporting as
	 * materialCollection.
	 */
	public static void materialCancelCollection(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.media/delCollection");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseMaterialCollection(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Decodes data into a BaseEntity and nests it inside the result, exactly as parseMaterialGood
	 * does. A missing data object throws NullPointerException out of this method, because only
	 * JSONException is caught.
	 */
	private static BaseEntity parseMaterialCollection(String response){
		BaseEntity entity = new BaseEntity();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				JSONObject dataObj = object.optJSONObject("data");
				BaseEntity gd = new Gson().fromJson(dataObj.toString(), BaseEntity.class);
				entity.setType(100);
				entity.setData(gd);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}
		return entity;
	}
	// 删除我的素材
	public static void deletePushMaterial(Map<String, String> params, final BJHandler handler, final int status) {
		// POSTs params to the media "del" endpoint and passes parseDeletePush's result to handler.
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.media/del");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseDeletePush(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Puts the info text in data for every parsed body; only the type differs, 100 for code 1 and
	 * 0 otherwise. Callers can show the server text either way. A refusal here is type 0, while
	 * most other methods use -2 for it.
	 */
	private static BaseEntity parseDeletePush(String response){
		BaseEntity entity = new BaseEntity();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				entity.setType(100);
				entity.setData(msg);
			}else {
				entity.setType(0);
				entity.setData(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}
		return entity;
	}

	/**
	 * POSTs params to the activity getHome endpoint. Handler receives one ActivityBean on success.
	 */
	public static void getActivityData(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.activity/getHome");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseActivityData(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Maps the whole data object onto one ActivityBean. A missing data object throws in toString,
	 * and the finally return then yields an entity with no type set.
	 */
	private static BaseEntity parseActivityData(String response){
		BaseEntity entity = new BaseEntity();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1) {
				JSONObject dataObj = object.optJSONObject("data");
				ActivityBean data = new Gson().fromJson(dataObj.toString(), ActivityBean.class);
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * POSTs params to the activity "get" endpoint. Handler receives the PlayActivityBean list.
	 */
	public static void getPlayActivityData(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.activity/get");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parsePlayActivityData(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Follows the common list envelope with PlayActivityBean entries. An absent or empty list
	 * gives type 100 with an empty list.
	 */
	private static BaseEntity parsePlayActivityData(String response){
		BaseEntity entity = new BaseEntity();
		List<PlayActivityBean> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1) {
				JSONObject dataObj = object.optJSONObject("data");
				JSONArray itemArr = dataObj.optJSONArray("list");
				if (itemArr != null && itemArr.length()>0){
					Gson gson = new Gson();
					for (int i = 0; i < itemArr.length(); i++) {
						data.add(gson.fromJson(itemArr.get(i).toString(), PlayActivityBean.class));
					}
				}

				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * POSTs params to the activity "set" endpoint. Handler receives an entity whose data is always
	 * the info text, or a fixed message when the body is not JSON.
	 */
	public static void postActivity(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.activity/set");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parsePostActivity(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Public, unlike most parsers here. It reads only "code" and "info" and never touches "data",
	 * so it cannot throw NullPointerException on a missing data object.
	 */
	public static BaseEntity parsePostActivity(String response){
		BaseEntity entity = new BaseEntity();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			// The type is 100 when "code" is 1 and -2 otherwise. The "info" text is the data in
			// both cases.
			entity.setType(code == 1 ? 100 : -2);
			entity.setData(msg);
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}
		return entity;
	}

	/**
	 * POSTs params to the activity "push" endpoint. Handler may be null: both callbacks check it,
	 * and when it is null the response is not parsed at all, so the request runs only for its
	 * effect on the server.
	 */
	public static void getReward(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.activity/push");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				if (handler != null){
					handler.sendResponse(entity, status);
				}
			}

			@Override
			public void onSuccess(String response) {
				if (handler != null){
					BaseEntity entity = parseGetReward(response);
					handler.sendResponse(entity, status);
				}
			}
		});
	}

	/**
	 * Same handling as getReward, but sent as a GET to the activity "read" endpoint. Both methods
	 * use parseGetReward, so their results have the same shape.
	 */
	public static void getReadReward(Map<String, String> params, final BJHandler handler, final int status) {
		BJGetRequest request = new BJGetRequest("https://api.app.example/data/api.member.activity/read");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				if (handler != null){
					handler.sendResponse(entity, status);
				}
			}

			@Override
			public void onSuccess(String response) {
				if (handler != null){
					BaseEntity entity = parseGetReward(response);
					handler.sendResponse(entity, status);
				}
			}
		});
	}

	/**
	 * Public. Success gives type 100 with data.coin_number boxed as an Integer. optInt gives 0
	 * when the field is absent or not numeric, so 0 can mean either no coins or no field.
	 */
	public static BaseEntity parseGetReward(String response){
		BaseEntity entity = new BaseEntity();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1) {
				JSONObject dataObj = object.optJSONObject("data");
				// A missing data object makes this line throw NullPointerException out of the
				// method, because there is no finally return here.
				int data = dataObj.optInt("coin_number");
				entity.setType(100);
				entity.setData(data);
			} else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}
		return entity;
	}

	/**
	 * Takes the full URL from the caller instead of a fixed endpoint and adds no parameters. The
	 * body must still follow the code, info and data envelope, with the text in data.content.
	 */
	public static void getRules(String url, final BJHandler handler, final int status) {
		BJGetRequest request = new BJGetRequest(url);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseGetRules(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Success gives type 100 with data.content as a String, and other codes give -2 with info.
	 * Only JSONException is caught, so a missing data object throws out of this method.
	 */
	private static BaseEntity parseGetRules(String response) {
		BaseEntity entity = new BaseEntity();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");

			if (code == 1) {
				JSONObject dataObj = object.optJSONObject("data");
				String data = dataObj.optString("content");
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析错误");
		}
		return entity;
	}

	/**
	 * POSTs params to the feedback upload endpoint. Handler receives the URL string that
	 * parseUploadImageData reads from the reply.
	 */
	public static void uploadImage(Map<String,String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.feedback/upload");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseUploadImageData(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Success gives type 100 whose data is the "url" field of data as a String. Other codes give
	 * -2 with info. A missing data object is swallowed by the finally return.
	 */
	private static BaseEntity parseUploadImageData(String response){
		BaseEntity entity = new BaseEntity();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				JSONObject obj = object.optJSONObject("data");
				String path = obj.optString("url");
				entity.setType(100);
				entity.setData(path);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * POSTs params to the member-centre "set" endpoint. The reply arrives as a LoginEntity from
	 * updateUser, while a network error still arrives as a plain BaseEntity.
	 */
	public static void updateInformation(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.center/set");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				// The handler receives a LoginEntity here, so code reading this status must accept
				// that entity class as well as BaseEntity.
				LoginEntity entity = updateUser(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Decodes data into a LoginBean and stores it in a LoginEntity with type 100. Other codes give
	 * -2 with info, and a body that is not JSON gives -2 with a fixed message.
	 */
	private static LoginEntity updateUser(String response){
		LoginEntity entity = new LoginEntity();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				JSONObject dataObj = object.optJSONObject("data");
				LoginBean data = new Gson().fromJson(dataObj.toString(), LoginBean.class);
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * GETs the help tag list with no parameters. Handler receives HelpBean entries, or type 0 when
	 * there are none.
	 */
	public static void getTags(final BJHandler handler, final int status){
		BJGetRequest request = new BJGetRequest("https://api.app.example/data/api.help/getTags");

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseGetTagsData(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Type 100 is set only when data.list has items. An absent or empty list gives type 0 with the
	 * info text as data, and a code other than 1 gives -2.
	 */
	private static BaseEntity parseGetTagsData(String response){
		BaseEntity entity = new BaseEntity();
		List<HelpBean> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				JSONObject dataObj = object.optJSONObject("data");
				JSONArray itemArr = dataObj.optJSONArray("list");
				Gson gson = new Gson();
				if (itemArr!=null&&itemArr.length()>0){
					for (int i = 0; i < itemArr.length(); i++) {
						data.add(gson.fromJson(itemArr.get(i).toString(), HelpBean.class));
					}
					entity.setType(100);
					entity.setData(data);
				}else {
					entity.setType(0);
					entity.setData(msg);
				}
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * POSTs params to the help getContent endpoint. Its network-error entity is a LoginEntity
	 * rather than a BaseEntity.
	 */
	public static void getHelpQuestion(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.help/getContent");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				LoginEntity entity = new LoginEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseHelpQuestion(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Decodes data.list into HelpContentBean entries. A non-empty list gives type 100, an absent
	 * or empty list gives type 0 with info, and other codes give -2.
	 */
	private static BaseEntity parseHelpQuestion(String response){
		BaseEntity entity = new BaseEntity();
		List<HelpContentBean> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				JSONObject dataObj = object.optJSONObject("data");
				JSONArray itemArr = dataObj.optJSONArray("list");
				Gson gson = new Gson();
				if (itemArr!=null&&itemArr.length()>0){
					for (int i = 0; i < itemArr.length(); i++) {
						data.add(gson.fromJson(itemArr.get(i).toString(), HelpContentBean.class));
					}
					entity.setType(100);
					entity.setData(data);
				}else {
					entity.setType(0);
					entity.setData(msg);
				}
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * POSTs params to the help getHot endpoint. Like getHelpQuestion, it reports a network error
	 * as a LoginEntity.
	 */
	public static void getHelpHot(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.help/getHot");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				LoginEntity entity = new LoginEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseHelpHot(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Same shape as parseHelpQuestion: HelpContentBean entries with type 100, type 0 with info
	 * when the list is absent or empty, and -2 on other codes.
	 */
	private static BaseEntity parseHelpHot(String response){
		BaseEntity entity = new BaseEntity();
		List<HelpContentBean> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				JSONObject dataObj = object.optJSONObject("data");
				JSONArray itemArr = dataObj.optJSONArray("list");
				Gson gson = new Gson();
				if (itemArr!=null&&itemArr.length()>0){
					for (int i = 0; i < itemArr.length(); i++) {
						data.add(gson.fromJson(itemArr.get(i).toString(), HelpContentBean.class));
					}
					entity.setType(100);
					entity.setData(data);
				}else {
					entity.setType(0);
					entity.setData(msg);
				}
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * Takes a raw Map and sends it as a GET to the feedback "get" endpoint. The network-error
	 * entity is a LoginEntity.
	 */
	public static void getFeedbackList(Map params, final BJHandler handler, final int status) {
		BJGetRequest request = new BJGetRequest("https://api.app.example/data/api.member.feedback/get");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				LoginEntity entity = new LoginEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseFeedbackData(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * An absent or empty list gives type 100 with an empty list. Only JSONException is caught, so
	 * a missing data object or a Gson failure throws out of this method.
	 */
	private static BaseEntity parseFeedbackData(String response){
		BaseEntity entity = new BaseEntity();
		List<FeedbackBean> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				JSONObject dataObj = object.optJSONObject("data");
				JSONArray itemArr = dataObj.optJSONArray("list");
				if (itemArr!=null&&itemArr.length()>0){
					Gson gson = new Gson();
					for (int i = 0; i < itemArr.length(); i++) {
						data.add(gson.fromJson(itemArr.get(i).toString(), FeedbackBean.class));
					}
				}
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}
		return entity;
	}

	/**
	 * POSTs params to the help getCourse endpoint. Handler receives HelpTeachBean entries.
	 */
	public static void getHelpTeach(Map<String, String> params, final BJHandler handler, final int status) {
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.help/getCourse");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseHelpTeach(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * A non-empty data.list gives type 100 with HelpTeachBean entries, an empty or absent list
	 * gives type 0 with info, and other codes give -2.
	 */
	private static BaseEntity parseHelpTeach(String response){
		BaseEntity entity = new BaseEntity();
		List<HelpTeachBean> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				JSONObject dateObj = object.optJSONObject("data");
				JSONArray itemArr = dateObj.optJSONArray("list");
				Gson gson = new Gson();
				if (itemArr!=null&&itemArr.length()>0){
					for (int i = 0; i < itemArr.length(); i++) {
						data.add(gson.fromJson(itemArr.get(i).toString(), HelpTeachBean.class));
					}
					entity.setType(100);
					entity.setData(data);
				}else {
					entity.setType(0);
					entity.setData(msg);
				}
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * POSTs params to the feedback "create" endpoint. Handler receives only a type on success,
	 * from parseSubmitFeedbackInfo.
	 */
	public static void submitFeedbackInfo(Map<String, String> params, final BJHandler handler, final int status){
		BJPostRequest request = new BJPostRequest("https://api.app.example/data/api.member.feedback/create");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseSubmitFeedbackInfo(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Success sets only type 100, and data is left as the entity was created, so callers should
	 * read nothing from it. Other codes give -2 with info.
	 */
	private static BaseEntity parseSubmitFeedbackInfo(String response){
		BaseEntity entity = new BaseEntity();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				entity.setType(100);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("解析错误");
		}finally{
			return entity;
		}
	}

	/**
	 * Takes the full URL from the caller and adds no parameters. Handler receives the BankTagBean
	 * list.
	 */
	public static void getBankTags(String url, final BJHandler handler, final int status) {
		BJGetRequest request = new BJGetRequest(url);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity entity = new BaseEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseGetBankTags(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Here "data" is itself the array, not an object holding "list". The bean list is therefore
	 * read from object.optJSONArray("data"), and a missing or non-array data gives type 100 with
	 * an empty list.
	 */
	private static BaseEntity parseGetBankTags(String response){
		BaseEntity entity = new BaseEntity();
		List<BankTagBean> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			Gson gson;
			if (code == 1){
				gson = new Gson();
				JSONArray itemArr = object.optJSONArray("data");
				if (itemArr != null && itemArr.length()>0){
					for (int i = 0; i < itemArr.length(); i++) {
						data.add(gson.fromJson(itemArr.get(i).toString(), BankTagBean.class));
					}
				}
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	// 提交银行卡信息
	public static void addBank(Map<String, String> params, final BJHandler handler, final int status) {
		// Sends params as a GET to the bank "set" endpoint. Its network-error entity is a
		// NewAddressEntity, while a parsed reply is a BaseEntity.
		BJGetRequest request = new BJGetRequest("https://api.app.example/data/api.member.bank/set");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				NewAddressEntity entity = new NewAddressEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseAddBank(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Maps the whole data object onto one AddBankBean. A missing data object throws in toString,
	 * and the finally return yields the entity with no type set.
	 */
	private static BaseEntity parseAddBank(String response){
		BaseEntity entity = new BaseEntity();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				JSONObject dataObj = object.optJSONObject("data");
				AddBankBean data = new Gson().fromJson(dataObj.toString(), AddBankBean.class);
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}finally{
			return entity;
		}
	}

	/**
	 * Takes a raw Map and sends it as a GET to the bank "get" endpoint. Handler receives the
	 * BankBean list or an error entity.
	 */
	public static void getBankData(Map params, final BJHandler handler, final int status) {
		BJGetRequest request = new BJGetRequest("https://api.app.example/data/api.member.bank/get");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				LoginEntity entity = new LoginEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseGetBankData(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Follows the common list envelope with BankBean entries. Only JSONException is caught, so a
	 * missing data object throws NullPointerException out of this method.
	 */
	private static BaseEntity parseGetBankData(String response){
		BaseEntity entity = new BaseEntity();
		List<BankBean> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			if (code == 1){
				JSONObject dataObj = object.optJSONObject("data");
				JSONArray itemArr = dataObj.optJSONArray("list");
				if (itemArr!=null&&itemArr.length()>0){
					Gson gson = new Gson();
					for (int i = 0; i < itemArr.length(); i++) {
						data.add(gson.fromJson(itemArr.get(i).toString(), BankBean.class));
					}
				}
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}
		return entity;
	}

	/**
	 * GETs the icon list from the icons endpoint with no parameters. Its network-error entity is a
	 * LoginEntity.
	 */
	public static void getZWXIcons(final BJHandler handler, final int status) {
		BJGetRequest request = new BJGetRequest("https://api.app.example/star/api.icons/get");

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				LoginEntity entity = new LoginEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseGetZWXIcons(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	/**
	 * Like parseGetBankTags, this reads "data" as the array itself. A missing array gives type 100
	 * with an empty list of ZWXIconsBean.
	 */
	private static BaseEntity parseGetZWXIcons(String response){
		BaseEntity entity = new BaseEntity();
		List<ZWXIconsBean> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			Gson gson;
			if (code == 1){
				gson = new Gson();
				JSONArray itemArr = object.optJSONArray("data");
				if (itemArr != null && itemArr.length()>0){
					for (int i = 0; i < itemArr.length(); i++) {
						data.add(gson.fromJson(itemArr.get(i).toString(), ZWXIconsBean.class));
					}
				}
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}
		return entity;
	}

	/**
	 * Takes a raw Map and sends it as a GET to the member page endpoint. Handler receives the
	 * SinglePageBean list.
	 */
	public static void getSinglePage(Map params, final BJHandler handler, final int status) {
		BJGetRequest request = new BJGetRequest("https://api.app.example/star/api.member.page/get");
		request.addParams(params);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				LoginEntity entity = new LoginEntity();
				entity.setType(-1);
				entity.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(entity, status);
			}

			@Override
			public void onSuccess(String response) {
				BaseEntity entity = parseGetSinglePage(response);
				handler.sendResponse(entity, status);
			}
		});
	}

	private static BaseEntity parseGetSinglePage(String response){
		BaseEntity entity = new BaseEntity();
		List<SinglePageBean> data = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(response);
			int code = object.optInt("code");
			String msg = object.optString("info");
			// data is read before code is checked. optJSONObject does not throw, so a refusal
			// without data still reaches the -2 branch.
			JSONObject dataObj = object.optJSONObject("data");
			if (code == 1){
				// With code 1 and no data object, this call throws NullPointerException, which
				// escapes the JSONException catch and leaves the method.
				JSONArray itemArr = dataObj.optJSONArray("list");
				if (itemArr!=null&&itemArr.length()>0){
					Gson gson = new Gson();
					for (int i = 0; i < itemArr.length(); i++) {
						data.add(gson.fromJson(itemArr.get(i).toString(), SinglePageBean.class));
					}
				}
				entity.setType(100);
				entity.setData(data);
			}else {
				entity.setType(-2);
				entity.setData(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setType(-2);
			entity.setData("数据解析异常");
		}
		return entity;
	}
}
