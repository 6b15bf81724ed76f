/*
 * Wraps the home-screen endpoints of one HTTP service as static, fire-and-forget calls. Each
 * public method builds a GET or POST request to a fixed URL, copies the caller's map in as
 * parameters, and runs it through the NetworkWrapper singleton. In the callback, a private parse
 * method turns the reply into a BaseEntity that goes to the handler with the caller's what code.
 * Parsers read the code, info and data fields with org.json and map entries with Gson. A code of 1
 * gives type 100, except that three list parsers give 0 for an empty list; any other code or a
 * JSONException gives -2, and a network failure gives -1. Set and cancel calls, and list and
 * history calls, share one parser each, so only the what code tells their results apart on a
 * shared handler.
 */
package com.bj.yixuan.api;

import com.bj.yixuan.bean.AdvertisingBean;
import com.bj.yixuan.bean.BannerVideoBean;
import com.bj.yixuan.bean.ContactBean;
import com.bj.yixuan.bean.EnterpriseBean;
import com.bj.yixuan.bean.EnterpriseCommentBean;
import com.bj.yixuan.bean.home.IndustryBean;
import com.bj.yixuan.bean.home.IndustryCommentBean;
import com.bj.yixuan.bean.home.IndustryTagBean;
import com.bj.yixuan.bean.home.IntroductionBean;
import com.bj.yixuan.bean.home.IntroductionTypeBean;
import com.bj.yixuan.bean.home.RecommendBean;
import com.bj.yixuan.bean.home.RecommendCommentBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.LoginEntity;
import com.bj.yixuan.network.BJGetRequest;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.network.BJPostRequest;
import com.bj.yixuan.network.BJRequestCallback;
import com.bj.yixuan.network.NetworkWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so calls share no state and need no set-up or ordering. Every method returns
 * void, and results reach the caller only through the handler passed in.
 */
public class HomeApi {
	
	/**
	 * GETs the data service's getSource path with a raw Map, so the compiler checks neither its
	 * keys nor its values. A reply goes through parseBannerVideo into a list of BannerVideoBean. A
	 * transport failure is sent as a LoginEntity typed -1 with a fixed message.
	 */
	public static void getBannerVideo(Map map, final BJHandler handler, final int what){
		
		BJGetRequest request = new BJGetRequest("https://app.service.example/data/api.data/getSource");
		// Parameters are added before build() so that they are part of the request handed to
		// executeRequest on the next line.
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			// Parsing runs inside the callback, so the handler gets the decoded entity and never
			// the raw response text.
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseBannerVideo(resultStr), what);
			}
			
			// A transport failure skips parsing and is typed -1, so a receiver can tell it apart
			// from a server or parse failure, which parsers type -2.
			public void onNetworkError() {
				LoginEntity en = new LoginEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Decodes a reply shaped {code, info, data:{list:[...]}}. Example:
	 * {"code":1,"data":{"list":[]}} gives type 100 with an empty list. {"code":3,"info":"x"} gives
	 * type -2 with data "x".
	 */
	private static BaseEntity parseBannerVideo(String result) {

		BaseEntity en = new BaseEntity();
		List<BannerVideoBean> list = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(result);
			// optInt gives 0 when code is absent or not numeric, so such a body goes to the -2
			// branch instead of throwing.
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				// optJSONArray returns null for a missing or non-array list, and the check below
				// treats that the same as an empty array.
				JSONArray array = data.optJSONArray("list");
				if (array != null && array.length() > 0) {
					Gson gson = new Gson();
					for (int i = 0; i < array.length(); i++) {
						// Each element is turned back into JSON text and decoded on its own, so
						// the list keeps the server's order, one bean per array entry.
						BannerVideoBean videoBean = gson.fromJson(array.get(i).toString(),BannerVideoBean.class);
						list.add(videoBean);
					}
				}
				// Type 100 is set even when nothing was added, so an empty banner list counts as a
				// normal result here.
				en.setType(100);
				en.setData(list);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			// Only JSONException is caught here. The handler still receives an entity, typed -2
			// with a fixed parse-error text, instead of the exception.
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}
	
	/**
	 * GETs the recommend get path. It shares parseRecommendData with getRecommendHistoryList, so
	 * both deliver RecommendBean lists and both give type 0 for an empty page.
	 */
	public static void getRecommendList(Map map, final BJHandler handler, final int what){
		
		BJGetRequest request = new BJGetRequest("https://app.service.example/star/api.member.recommend/get");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseRecommendData(resultStr), what);
			}
			
			public void onNetworkError() {
				LoginEntity en = new LoginEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}



	/**
	 * Same flow as getRecommendList against the getHistory path. Since the parser and result shape
	 * are identical, the what code is the only thing that separates the two replies on one
	 * handler.
	 */
	public static void getRecommendHistoryList(Map map, final BJHandler handler, final int what){

		BJGetRequest request = new BJGetRequest("https://app.service.example/star/api.member.recommend/getHistory");
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseRecommendData(resultStr), what);
			}

			public void onNetworkError() {
				LoginEntity en = new LoginEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}
	
	/**
	 * Unlike the banner parser, this one separates an empty page from a filled one. Example:
	 * {"code":1,"info":"none","data":{"list":[]}} gives type 0 with data "none". A list with two
	 * entries gives type 100 with two RecommendBean objects.
	 */
	private static BaseEntity parseRecommendData(String result) {

		BaseEntity en = new BaseEntity();
		List<RecommendBean> list = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray array = data.optJSONArray("list");
				if (array != null && array.length() > 0) {
					Gson gson = new Gson();
					for (int i = 0; i < array.length(); i++) {
						RecommendBean recommendBean = gson.fromJson(array.get(i).toString(),RecommendBean.class);
						// Each decoded item gets media type 1 after Gson has filled it, which
						// replaces whatever value Gson set for that field.
						recommendBean.setMedia_type(1);
						list.add(recommendBean);
					}
					en.setType(100);
					en.setData(list);
				} else {
					// For type 0 the data is the info string, not a list, so a receiver must check
					// the type before treating data as a list.
					en.setType(0);
					en.setData(info);
				}

			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			// A body that is not valid JSON is logged and reported as type -2 with a fixed
			// parse-error message.
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}
	
	/**
	 * GETs the recommend getComment path. Replies become RecommendCommentBean lists through
	 * parseCommentData, and a transport failure is sent as a LoginEntity typed -1.
	 */
	public static void getCommentData(Map map , final BJHandler handler, final int what){
		
		BJGetRequest request = new BJGetRequest("https://app.service.example/star/api.member.recommend/getComment");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseCommentData(resultStr), what);
			}
			
			public void onNetworkError() {
				LoginEntity en = new LoginEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Works like parseBannerVideo but builds RecommendCommentBean entries. A code of 1 gives type
	 * 100 even when data.list is missing or empty, in which case the list is empty.
	 */
	private static BaseEntity parseCommentData(String result) {

		BaseEntity en = new BaseEntity();
		List<RecommendCommentBean> list = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray array = data.optJSONArray("list");
				if (array != null && array.length() > 0) {
					Gson gson = new Gson();
					for (int i = 0; i < array.length(); i++) {
						RecommendCommentBean commentBean = gson.fromJson(array.get(i).toString(),RecommendCommentBean.class);
						list.add(commentBean);
					}
				}
				en.setType(100);
				en.setData(list);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}
	
	/**
	 * POSTs a like to setGood with typed String parameters. The reply is decoded by
	 * parseRecommendGood, which recommendCancelGood also uses.
	 */
	public static void recommendGood(Map<String, String> map, final BJHandler handler, final int what){
		
		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.recommend/setGood");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseRecommendGood(resultStr), what);
			}
			
			public void onNetworkError() {
				// The network-error entity here is a plain BaseEntity rather than the LoginEntity
				// used by the list getters. Its type and message are the same.
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Cancel counterpart of recommendGood against cancelGood. Both send the same result shape, so
	 * a shared handler relies on the what code to tell set from cancel.
	 */
	public static void recommendCancelGood(Map<String, String> map, final BJHandler handler, final int what){

		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.recommend/cancelGood");
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseRecommendGood(resultStr), what);
			}

			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}

	/**
	 * Parses single-object replies. When code is 1, the whole data object is decoded by Gson into
	 * a nested BaseEntity, which becomes the data of a type-100 result, so a receiver unwraps two
	 * levels. Any other code gives type -2 with info.
	 */
	private static BaseEntity parseRecommendGood(String result) {

		BaseEntity en = new BaseEntity();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				// Decoding into BaseEntity keeps only the fields BaseEntity declares; Gson ignores
				// other keys in the server object.
				BaseEntity entity = new Gson().fromJson(data.toString(), BaseEntity.class);
				en.setType(100);
				en.setData(entity);

			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}
	
	/**
	 * POSTs a favourite to setCollect. The reply goes through parseRecommendCollection, which
	 * recommendCancelCollection shares.
	 */
	public static void recommendCollection(Map<String, String> map, final BJHandler handler, final int what){
		
		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.recommend/setCollect");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseRecommendCollection(resultStr), what);
			}
			
			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Cancel counterpart of recommendCollection against cancelCollect, with the same parser and
	 * error path.
	 */
	public static void recommendCancelCollection(Map<String, String> map, final BJHandler handler, final int what){

		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.recommend/cancelCollect");
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseRecommendCollection(resultStr), what);
			}

			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}

	/**
	 * Mapping matches parseRecommendGood. A code of 1 gives type 100 wrapping a BaseEntity decoded
	 * from data. Another code gives -2 with info, and malformed JSON gives -2 with the fixed
	 * parse-error text.
	 */
	private static BaseEntity parseRecommendCollection(String result) {

		BaseEntity en = new BaseEntity();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				BaseEntity entity = new Gson().fromJson(data.toString(), BaseEntity.class);
				en.setType(100);
				
				en.setData(entity);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}
	
	/**
	 * POSTs a new comment to setComment. The reply is a single object, so it goes through
	 * parseRecommendComment rather than the list parser parseCommentData.
	 */
	public static void recommendComment(Map<String, String> map, final BJHandler handler, final int what){
		
		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.recommend/setComment");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseRecommendComment(resultStr), what);
			}
			
			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}

	/**
	 * Wraps data in a nested BaseEntity under type 100 when code is 1, the same way the like and
	 * favourite parsers do.
	 */
	private static BaseEntity parseRecommendComment(String result) {

		BaseEntity en = new BaseEntity();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				BaseEntity entity = new Gson().fromJson(data.toString(), BaseEntity.class);
				en.setType(100);
				en.setData(entity);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}
	
	/**
	 * GETs the trade get path. Its IndustryBean list has the same format as
	 * getIndustryHistoryList's, because both use parseIndustryData.
	 */
	public static void getIndustryList(Map map , final BJHandler handler, final int what){
		
		BJGetRequest request = new BJGetRequest("https://app.service.example/star/api.member.trade/get");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseIndustryData(resultStr), what);
			}
			
			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Maps data.list to IndustryBean entries. Unlike parseRecommendData, a code of 1 gives type
	 * 100 even with no entries, so an empty industry page arrives as an empty list rather than
	 * type 0.
	 */
	private static BaseEntity parseIndustryData(String result) {

		BaseEntity en = new BaseEntity();
		List<IndustryBean> list = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray array = data.optJSONArray("list");
				if (array != null && array.length() > 0) {
					Gson gson = new Gson();
					for (int i = 0; i < array.length(); i++) {
						IndustryBean bean = gson.fromJson(array.get(i).toString(),IndustryBean.class);
						list.add(bean);
					}
				}
				en.setType(100);
				en.setData(list);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
				
		}
		
		return en;
	}



	public static void getIndustryHistoryList(Map map,final BJHandler handler,final int what){

		BJGetRequest request = new BJGetRequest("https://app.service.example/star/api.member.trade/getHistory");
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			@Override
			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}

			@Override
			public void onSuccess(String json) {
				handler.sendResponse(parseIndustryData(json),what);
			}
		});
	}


	/**
	 * GETs the trade getComment path. Replies become IndustryCommentBean lists, and a transport
	 * failure is sent as a LoginEntity typed -1.
	 */
	public static void getIndustryCommentData(Map map , final BJHandler handler, final int what){
		
		BJGetRequest request = new BJGetRequest("https://app.service.example/star/api.member.trade/getComment");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseIndustryCommentData(resultStr), what);
			}
			
			public void onNetworkError() {
				LoginEntity en = new LoginEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Same mapping as parseCommentData, with IndustryCommentBean entries. A code of 1 gives type
	 * 100 with a list that may be empty.
	 */
	private static BaseEntity parseIndustryCommentData(String result) {

		BaseEntity en = new BaseEntity();
		List<IndustryCommentBean> list = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray array = data.optJSONArray("list");
				if (array != null && array.length() > 0) {
					Gson gson = new Gson();
					for (int i = 0; i < array.length(); i++) {
						IndustryCommentBean commentBean = gson.fromJson(array.get(i).toString(),IndustryCommentBean.class);
						list.add(commentBean);
					}
				}
				en.setType(100);
				en.setData(list);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}
	
	/**
	 * POSTs a like to the trade setGood path. Its reply shares parseIndustryGood with
	 * industryCancelGood.
	 */
	public static void industryGood(Map<String, String> map, final BJHandler handler, final int what){
		
		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.trade/setGood");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseIndustryGood(resultStr), what);
			}
			
			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Cancel counterpart of industryGood against the trade cancelGood path.
	 */
	public static void industryCancelGood(Map<String, String> map, final BJHandler handler, final int what){

		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.trade/cancelGood");
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseIndustryGood(resultStr), what);
			}

			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}

	/**
	 * Gives type 100 wrapping a BaseEntity decoded from data when code is 1, and -2 with info
	 * otherwise. This matches the recommend like parser apart from the caller.
	 */
	private static BaseEntity parseIndustryGood(String result) {

		BaseEntity en = new BaseEntity();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				BaseEntity entity = new Gson().fromJson(data.toString(), BaseEntity.class);
				en.setType(100);
				en.setData(entity);

			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}
	
	/**
	 * POSTs a favourite to the trade setCollect path, parsed by parseIndustryCollection.
	 */
	public static void industryCollection(Map<String, String> map, final BJHandler handler, final int what){
		
		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.trade/setCollect");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseIndustryCollection(resultStr), what);
			}
			
			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Cancel counterpart of industryCollection against the trade cancelCollect path.
	 */
	public static void industryCancelCollection(Map<String, String> map, final BJHandler handler, final int what){

		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.trade/cancelCollect");
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseIndustryCollection(resultStr), what);
			}

			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}

	/**
	 * Same single-object mapping as the other collection parsers: type 100 with a nested
	 * BaseEntity, or -2 with info or with the parse-error text.
	 */
	private static BaseEntity parseIndustryCollection(String result) {

		BaseEntity en = new BaseEntity();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				BaseEntity entity = new Gson().fromJson(data.toString(), BaseEntity.class);
				en.setType(100);
				en.setData(entity);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}
	
	/**
	 * POSTs a comment to the trade setComment path. The single-object reply goes through
	 * parseIndustryComment.
	 */
	public static void industryComment(Map<String, String> map, final BJHandler handler, final int what){
		
		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.trade/setComment");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseIndustryComment(resultStr), what);
			}
			
			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}

	/**
	 * Wraps data in a nested BaseEntity under type 100 when code is 1, and otherwise gives -2 with
	 * info.
	 */
	private static BaseEntity parseIndustryComment(String result) {

		BaseEntity en = new BaseEntity();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				BaseEntity entity = new Gson().fromJson(data.toString(), BaseEntity.class);
				en.setType(100);
				en.setData(entity);

			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}


	/**
	 * Fetches trade tags with a POST, even though it only reads data, and parses the reply with
	 * parseIndustryTag.
	 */
	public static void getIndustryTag(Map<String, String> map, final BJHandler handler, final int what){

		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.trade/tags");
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseIndustryTag(resultStr), what);
			}

			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}

	/**
	 * Reads data itself as the array instead of data.list. Example:
	 * {"code":1,"data":[{...},{...}]} gives type 100 with two IndustryTagBean entries. If data is
	 * an object or absent, optJSONArray returns null, and the result is type 100 with an empty
	 * list.
	 */
	private static BaseEntity parseIndustryTag(String result) {

		BaseEntity en = new BaseEntity();
		List<IndustryTagBean> list = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONArray array = obj.optJSONArray("data");
				// The Gson instance is created before the emptiness check, so it is built even
				// when no entry needs decoding. The result is the same either way.
				Gson gson = new Gson();
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						IndustryTagBean tagBean = gson.fromJson(array.get(i).toString(), IndustryTagBean.class);
						list.add(tagBean);
					}
				}
				en.setType(100);
				en.setData(list);

			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}
	
	
	/**
	 * GETs the trends get path. EnterpriseBean lists come from parseEnterpriseData, which is
	 * shared with getEnterpriseHistoryList.
	 */
	public static void getEnterpriseList(Map map , final BJHandler handler, final int what){
		
		BJGetRequest request = new BJGetRequest("https://app.service.example/star/api.member.trends/get");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseEnterpriseData(resultStr), what);
			}
			
			public void onNetworkError() {
				LoginEntity en = new LoginEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}



	/**
	 * Same flow as getEnterpriseList against the trends getHistory path. A transport failure is
	 * again sent as a LoginEntity typed -1.
	 */
	public static void getEnterpriseHistoryList(Map map, final BJHandler handler, final int what){

		BJGetRequest request = new BJGetRequest("https://app.service.example/star/api.member.trends/getHistory");
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseEnterpriseData(resultStr), what);
			}

			public void onNetworkError() {
				LoginEntity en = new LoginEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}
	
	/**
	 * Like parseRecommendData, it separates empty from filled pages. A code of 1 with a non-empty
	 * list gives type 100 with EnterpriseBean entries. A code of 1 with a missing or empty list
	 * gives type 0 carrying info as a string.
	 */
	private static BaseEntity parseEnterpriseData(String result) {

		BaseEntity en = new BaseEntity();
		List<EnterpriseBean> list = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray array = data.optJSONArray("list");
				if (array != null && array.length() > 0) {
					Gson gson = new Gson();
					for (int i = 0; i < array.length(); i++) {
						EnterpriseBean bean = gson.fromJson(array.get(i).toString(),EnterpriseBean.class);
						list.add(bean);
					}
					en.setType(100);
					en.setData(list);
				} else {
					// As with the recommend list, type 0 data is the info text, not a list.
					en.setType(0);
					en.setData(info);
				}

			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
				
		}
		
		return en;
	}
	
	/**
	 * GETs the trends getComment path. Replies become EnterpriseCommentBean lists through
	 * parseEnterpriseCommentData.
	 */
	public static void getEnterpriseCommentData(Map map , final BJHandler handler, final int what){
		
		BJGetRequest request = new BJGetRequest("https://app.service.example/star/api.member.trends/getComment");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseEnterpriseCommentData(resultStr), what);
			}
			
			public void onNetworkError() {
				LoginEntity en = new LoginEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * A code of 1 gives type 100 with EnterpriseCommentBean entries, possibly none. Other codes
	 * give -2 with info, and malformed JSON gives -2 with the parse-error text.
	 */
	private static BaseEntity parseEnterpriseCommentData(String result) {

		BaseEntity en = new BaseEntity();
		List<EnterpriseCommentBean> list = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray array = data.optJSONArray("list");
				if (array != null && array.length() > 0) {
					Gson gson = new Gson();
					for (int i = 0; i < array.length(); i++) {
						EnterpriseCommentBean commentBean = gson.fromJson(array.get(i).toString(),EnterpriseCommentBean.class);
						list.add(commentBean);
					}
				}
				en.setType(100);
				en.setData(list);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}
	
	/**
	 * POSTs a like to the trends setGood path. parseEnterpriseGood also serves
	 * enterpriseCancelGood.
	 */
	public static void enterpriseGood(Map<String, String> map, final BJHandler handler, final int what){
		
		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.trends/setGood");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseEnterpriseGood(resultStr), what);
			}
			
			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Cancel counterpart of enterpriseGood against the trends cancelGood path.
	 */
	public static void enterpriseCancelGood(Map<String, String> map, final BJHandler handler, final int what){

		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.trends/cancelGood");
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseEnterpriseGood(resultStr), what);
			}

			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}

	/**
	 * Single-object mapping: type 100 with a BaseEntity decoded from data when code is 1,
	 * otherwise -2 with info.
	 */
	private static BaseEntity parseEnterpriseGood(String result) {

		BaseEntity en = new BaseEntity();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				BaseEntity entity = new Gson().fromJson(data.toString(), BaseEntity.class);
				en.setType(100);
				en.setData(entity);

			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}
	
	/**
	 * POSTs a favourite to the trends setCollect path. The reply goes through
	 * parseEnterpairseCollection, named as it stands.
	 */
	public static void enterpriseCollection(Map<String, String> map, final BJHandler handler, final int what){
		
		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.trends/setCollect");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseEnterpairseCollection(resultStr), what);
			}
			
			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Cancel counterpart of enterpriseCollection against the trends cancelCollect path, with the
	 * same parser.
	 */
	public static void enterpriseCancelCollection(Map<String, String> map, final BJHandler handler, final int what){

		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.trends/cancelCollect");
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseEnterpairseCollection(resultStr), what);
			}

			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}

	/**
	 * Same single-object mapping as the other collection parsers: a nested BaseEntity under type
	 * 100, or -2 with info or with the fixed parse-error text.
	 */
	private static BaseEntity parseEnterpairseCollection(String result) {

		BaseEntity en = new BaseEntity();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				BaseEntity entity = new Gson().fromJson(data.toString(), BaseEntity.class);
				en.setType(100);
				en.setData(entity);

			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}
	
	/**
	 * GETs the company get path with typed String parameters. Replies become IntroductionBean
	 * lists through parseIntroductionData.
	 */
	public static void getIntroductionList(Map<String, String > map, final BJHandler handler ,final int what){
		
		BJGetRequest request = new BJGetRequest("https://app.service.example/star/api.member.company/get");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseIntroductionData(resultStr), what);
			}
			
			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Maps data.list to IntroductionBean entries. A code of 1 gives type 100 even when the list is
	 * missing or empty.
	 */
	private static BaseEntity parseIntroductionData(String result) {

		BaseEntity en = new BaseEntity();
		List<IntroductionBean> list = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray array = data.optJSONArray("list");
				if (array != null && array.length() > 0) {
					Gson gson = new Gson();
					for (int i = 0; i < array.length(); i++) {
						IntroductionBean bean = gson.fromJson(array.get(i).toString(),IntroductionBean.class);
						list.add(bean);
					}
				}
				en.setType(100);
				en.setData(list);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
				
		}
		
		return en;
	}
	
	/**
	 * GETs the company getTitle path. Replies are parsed into IntroductionTypeBean lists.
	 */
	public static void getIntroductionTag(Map<String, String> map, final BJHandler handler , final int what){
		
		BJGetRequest request = new BJGetRequest("https://app.service.example/star/api.member.company/getTitle");
		request.addParams(map);
		
		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {
			
			public void onSuccess(String resultStr) {
				handler.sendResponse(parseIntroductionTag(resultStr), what);
			}
			
			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Unlike parseIndustryTag, this reads the entries from data.list rather than from data itself.
	 * A reply whose data is a bare array therefore yields type 100 with an empty list.
	 */
	private static BaseEntity parseIntroductionTag(String result) {

		BaseEntity en = new BaseEntity();
		List<IntroductionTypeBean> list = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray array = data.optJSONArray("list");
				if (array != null && array.length() > 0) {
					Gson gson = new Gson();
					for (int i = 0; i < array.length(); i++) {
						IntroductionTypeBean bean = gson.fromJson(array.get(i).toString(),IntroductionTypeBean.class);
						list.add(bean);
					}
				}
				en.setType(100);
				en.setData(list);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
				
		}
		
		return en;
	}


	/**
	 * POSTs a comment to the trends setComment path. The reply goes through
	 * parseEnterpriseComment.
	 */
	public static void enterpriseComment(Map<String,String> map,final BJHandler handler ,final int what){

		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.trends/setComment");
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseEnterpriseComment(resultStr), what);
			}

			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Wraps data in a nested BaseEntity under type 100 when code is 1, the same way
	 * parseRecommendComment and parseIndustryComment do.
	 */
	private static BaseEntity parseEnterpriseComment(String result) {

		BaseEntity en = new BaseEntity();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				BaseEntity entity = new Gson().fromJson(data.toString(), BaseEntity.class);
				en.setType(100);
				en.setData(entity);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}


	/**
	 * POSTs to the contact get path. The reply is decoded into a single ContactBean by
	 * parseGetContact.
	 */
	public static void getContactInformation(Map<String, String> map, final BJHandler handler, final int what){

		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.contact/get");
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseGetContact(resultStr), what);
			}

			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}

	/**
	 * When code is 1, data becomes one ContactBean under type 100; other codes give -2 with info.
	 * On a JSONException, the -2 message is a contact-specific text rather than the generic
	 * parse-error one.
	 */
	private static BaseEntity parseGetContact(String result) {

		BaseEntity en = new BaseEntity();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				ContactBean bean = new Gson().fromJson(data.toString(), ContactBean.class);
				en.setType(100);
				en.setData(bean);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("获取联系方式失败");
		}finally {
			// returning here also swallows any other throwable raised while parsing
			return en;
		}

	}



	/**
	 * POSTs to the contact joinUs path. The reply's data is kept as plain text by parseJoinUs.
	 */
	public static void getJoinUs(Map<String,String> map, final BJHandler handler, final int what){

		BJPostRequest request = new BJPostRequest("https://app.service.example/star/api.member.contact/joinUs");
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseJoinUs(resultStr), what);
			}

			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Takes data through optString, so an object or number under data arrives as its text form. No
	 * Gson step is involved, and the parse-error message differs from the generic one.
	 */
	private static BaseEntity parseJoinUs(String result) {

		BaseEntity en = new BaseEntity();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				String data = obj.optString("data");
				en.setType(100);
				en.setData(data);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析错误");
		}
		return en;
	}


	/**
	 * Shares one parser for both services, so replies from either URL give the same
	 * AdvertisingBean list result.
	 */
	public static void getAdvertisingList(Map map , final BJHandler handler ,final int what, int type){

		// type 1 uses the data service, any other value the star service
		BJGetRequest request = null;
		if(type == 1){
			request = new BJGetRequest("https://app.service.example/data/api.member.ad/get");
		}else {
			request = new BJGetRequest("https://app.service.example/star/api.member.ad/get");
		}

		// Both branches above assign request, so addParams is reached with a built request object
		// whatever type is passed.
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseAdvertisingList(resultStr), what);
			}

			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}

	/**
	 * A code of 1 with a non-empty list gives type 100 with AdvertisingBean entries. A code of 1
	 * with a missing or empty list gives type 0.
	 */
	private static BaseEntity parseAdvertisingList(String result) {

		BaseEntity en = new BaseEntity();
		List<AdvertisingBean> list = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray array = data.optJSONArray("list");
				if (array != null && array.length() > 0) {
					Gson gson = new Gson();
					for (int i = 0; i < array.length(); i++) {
						AdvertisingBean advertisingBean = gson.fromJson(array.get(i).toString(),AdvertisingBean.class);
						list.add(advertisingBean);
					}
					en.setType(100);
					en.setData(list);
				} else {
					// Unlike the recommend and enterprise parsers, type 0 here puts nothing into
					// data, so a receiver should not read data for this type.
					en.setType(0);
				}

			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			// A body that is not valid JSON is logged and reported as type -2 with a fixed
			// parse-error message.
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}


	/**
	 * Reports an ad click, choosing the data or star service by type like getAdvertisingList. The
	 * reply is parsed by parseAddClick.
	 */
	public static void addClick(Map<String, String> map, final BJHandler handler,final int what, int type){

		// type 1 uses the data service, any other value the star service
		BJPostRequest request = null;
		if(type == 1){
			request = new BJPostRequest("https://app.service.example/data/api.member.ad/addReadNum");
		}else {
			request = new BJPostRequest("https://app.service.example/star/api.member.ad/addReadNum");
		}

		// Both branches assign request, so parameters are added to whichever POST was chosen.
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseAddClick(resultStr), what);
			}

			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}

	/**
	 * Single-object mapping: type 100 wrapping a BaseEntity decoded from data when code is 1,
	 * otherwise -2 with info or with the parse-error text.
	 */
	private static BaseEntity parseAddClick(String result) {

		BaseEntity en = new BaseEntity();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				JSONObject data = obj.optJSONObject("data");
				BaseEntity entity = new Gson().fromJson(data.toString(), BaseEntity.class);
				en.setType(100);
				en.setData(entity);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析异常");
		}
		return en;
	}


	/**
	 * GETs the contact video path with a raw Map, named as it stands. The reply's data is taken as
	 * a string by parseZWXVideo.
	 */
	public static void getZWXVideo(Map map,final BJHandler handler,final int what){

		BJGetRequest request = new BJGetRequest("https://app.service.example/star/api.member.contact/video");
		request.addParams(map);

		NetworkWrapper.getInstance().executeRequest(request.build(), new BJRequestCallback() {

			public void onSuccess(String resultStr) {
				handler.sendResponse(parseZWXVideo(resultStr), what);
			}

			public void onNetworkError() {
				BaseEntity en = new BaseEntity();
				en.setType(-1);
				en.setData("网络错误，请检查您的网络后重试!");
				handler.sendResponse(en, what);
			}
		});
	}


	/**
	 * Same handling as parseJoinUs: when code is 1, data is read with optString and sent as text
	 * under type 100. Other codes give -2 with info, and a JSONException gives -2 with the same
	 * parse-error text parseJoinUs uses.
	 */
	private static BaseEntity parseZWXVideo(String result) {

		BaseEntity en = new BaseEntity();
		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.optInt("code");
			String info = obj.optString("info");
			if (code == 1) {
				String data = obj.optString("data");
				en.setType(100);
				en.setData(data);
			} else {

				en.setType(-2);
				en.setData(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			en.setType(-2);
			en.setData("数据解析错误");
		}
		return en;
	}


}
