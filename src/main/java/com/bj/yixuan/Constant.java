/*
 * Holds the app's server base address and, as string constants, the relative paths of the API
 * actions the app calls. Each path is "/data/" or "/star/", then a dotted module name, a slash and
 * an action name. Shared content is mostly read from modules without a member segment, while
 * likes, collections, comments and history use api.member.* modules, usually as add/del pairs
 * under /data/ and set/cancel pairs under /star/. The class has only static final String fields,
 * so every value is a compile-time constant.
 */
package com.bj.yixuan;

public class Constant {
    /**
     * Base address for the app; every other constant here is a path that starts with a slash and
     * carries no host, so a path forms a full address only when joined to a host such as this one.
     */
    public static final String MAIN_URL = "https://api.app.example";
    /**
     * Worked example of the path layout: POST_LOGIN splits into root data, module api.login and
     * action in; SEND_SMS_CODE and POST_REGISTER are the other two actions of the same module.
     */
    public static final String POST_LOGIN = "/data/api.login/in";//登录
    public static final String POST_REGISTER = "/data/api.login/register";//注册
    public static final String GET_USER_INFO = "/data/api.member.center/get";//获取用户信息
    /**
     * Help paths share the api.help module: getHot and getCourse here, and getContent and getTags
     * further down.
     */
    public static final String POST_HELP_HOT = "/data/api.help/getHot";//热门帮助帖子列表
    public static final String POST_HELP_TEACH = "/data/api.help/getCourse";//热门教学视频列表
    public static final String GET_LIFE_HISTORY = "/data/api.member.attack/getHistory";//智库-热门列表的历史搜索
    /**
     * The api.attack module, which has no member segment, serves the reads: getContent here, then
     * getCollection, getLike, getTags, getCate and getComment below; the writes use
     * api.member.attack.
     */
    public static final String GET_ARTICLE_CONTENT = "/data/api.attack/getContent";//获取文章详情
    public static final String ADD_QUESTION = "/data/api.member.center/question_add";//添加问题
    /**
     * ARTICLE_GOOD and ARTICLE_COLLECTION are undone by ARTICLE_CANCEL_GOOD (delLike) and
     * ARTICLE_CANCEL_COLLECTION (delCollection) below, so an action and its undo share a module
     * path and differ only in the add or del prefix.
     */
    public static final String ARTICLE_GOOD = "/data/api.member.attack/addLike";//热门点赞
    public static final String ARTICLE_COLLECTION = "/data/api.member.attack/addCollection";//热门收藏
    public static final String ARTICLE_COMMENT = "/data/api.member.attack/addComment";//智库文章评论
    public static final String ARTICLE_CANCEL_GOOD = "/data/api.member.attack/delLike";//智库-取消热门点赞
    public static final String ARTICLE_CANCEL_COLLECTION = "/data/api.member.attack/delCollection";//智库-取消热门收藏
    public static final String GET_ARTICLE_COLLECTION = "/data/api.member.attack/getMyCollection";//智库-收藏
    /**
     * These two read the users behind collections and likes from api.attack, not from the
     * api.member.attack module that records them.
     */
    public static final String GET_COLLECT_MEMBERS = "/data/api.attack/getCollection";//获取点赞收藏的用户头像接口
    public static final String GET_LIKE_MEMBERS = "/data/api.attack/getLike";//智库-点赞
    public static final String POST_HELP_QUESTION = "/data/api.help/getContent"; //问题页面
    public static final String GET_ARTICLE_TYPE = "/data/api.attack/getTags"; //获取热门分类Tags
    public static final String GET_ARTICLE_CATE = "/data/api.attack/getCate"; //获取智库列表
    public static final String GET_ARTICLE_COMMENT = "/data/api.attack/getComment"; //获取智库评论列表
    public static final String SEND_SMS_CODE = "/data/api.login/sendsms";//发送验证码
    public static final String GET_HELP_TAGS = "/data/api.help/getTags";//帮助
    /**
     * Course paths split the same way: getCate, getContentList, getContent, getTags, getLike,
     * getComment and getCollection use api.course, while the add, del, history and getMyCollection
     * actions use api.member.course.
     */
    public static final String GET_COURSE = "/data/api.course/getCate";//课程左右栏
    public static final String POST_COURSE_LIST = "/data/api.course/getContentList";//课程点击分类列表
    public static final String POST_COURSE_CONTENT = "/data/api.course/getContent";//获取课程
    public static final String POST_COURSE_ADD_HISTORY = "/data/api.member.course/addListHistory";//添加课程历史
    public static final String GET_COURSE_TAGS = "/data/api.course/getTags";//获取课程分类
    public static final String ADD_COURSE_COMMENT = "/data/api.member.course/addComment";//课程评论
    public static final String GET_COURSE_GOOD_ID = "/data/api.course/getLike";//获取课程点赞用户id
    public static final String GET_COMMENT_DATA = "/data/api.course/getComment";//获取课程评论
    /**
     * ADD_COURSE_PRAISE and CANCEL_COURSE_PRAISE form an addLike/delLike pair on one module, as do
     * ADD_COURSE_COLLECTION and CANCEL_COURSE_COLLECTION with addCollection/delCollection.
     */
    public static final String ADD_COURSE_PRAISE = "/data/api.member.course/addLike";//添加课程点赞
    public static final String CANCEL_COURSE_PRAISE = "/data/api.member.course/delLike";//添加取消点赞
    public static final String GET_COURSE_COLLECTION_ID = "/data/api.course/getCollection";//获取课程收藏用户id
    public static final String ADD_COURSE_COLLECTION = "/data/api.member.course/addCollection";//添加课程收藏
    public static final String CANCEL_COURSE_COLLECTION = "/data/api.member.course/delCollection";//取消课程收藏
    public static final String GET_COURSE_COLLECTION = "/data/api.member.course/getMyCollection";//我的课程收藏
    /**
     * Material paths all sit under /data/api.member.media: all, get, set, del, storage,
     * addComment, getComment, getTags, getMyCollection, getLike, getCollection, and the
     * addLike/delLike and addCollection/delCollection pairs.
     */
    public static final String GET_MATERIAL_DATA = "/data/api.member.media/all";//推送列表
    /**
     * Paths under /star/ use their own verbs: tags, get, getHistory, setCollect/cancelCollect,
     * setGood/cancelGood and setComment/getComment. The product module here has only tags, get,
     * getHistory and the collect pair.
     */
    public static final String POST_PRODUCE_TAG = "/star/api.member.product/tags";//产品分类标签
    public static final String POST_PRODUCE_LIST = "/star/api.member.product/get";//产品列表
    public static final String PRODUCE_HISTORY_LIST = "/star/api.member.product/getHistory";//产品点击历史
    public static final String PRODUCT_COLLECTION = "/star/api.member.product/setCollect";//产品添加收藏
    public static final String PRODUCT_CANCEL_COLLECTION = "/star/api.member.product/cancelCollect";//产品取消收藏
    /**
     * INDUSTRY_* constants use the trade module and ENTERPRISE_* constants use trends, with the
     * same get, history, collect, good and comment actions; only the trade side has a tags action.
     */
    public static final String INDUSTRY_TAG = "/star/api.member.trade/tags";//行业分类标签
    public static final String INDUSTRY_LIST = "/star/api.member.trade/get";//智库列表
    public static final String INDUSTRY_HISTORY_LIST = "/star/api.member.trade/getHistory";//智库热门搜索
    public static final String INDUSTRY_COLLECTION = "/star/api.member.trade/setCollect";//智库收藏
    public static final String INDUSTRY_CANCEL_COLLECTION = "/star/api.member.trade/cancelCollect";//智库取消收藏
    public static final String INDUSTRY_GOOD = "/star/api.member.trade/setGood";//智库文章点赞
    public static final String INDUSTRY_COMMENT = "/star/api.member.trade/setComment";//智库文章评论
    public static final String INDUSTRY_CANCEL_GOOD = "/star/api.member.trade/cancelGood";//智库文章取消点赞
    public static final String INDUSTRY_COMMENT_DATA = "/star/api.member.trade/getComment";//智库文章评论列表
    public static final String ENTERPRISE_LIST = "/star/api.member.trends/get";//智库列表
    public static final String ENTERPRISE_HISTORY_LIST = "/star/api.member.trends/getHistory";//智库热门搜索
    public static final String ENTERPRISE_COLLECTION = "/star/api.member.trends/setCollect";//智库收藏
    public static final String ENTERPRISE__CANCEL_COLLECTION = "/star/api.member.trends/cancelCollect";//智库取消收藏
    public static final String ENTERPRISE_GOOD = "/star/api.member.trends/setGood";//智库文章点赞
    public static final String ENTERPRISE_COMMENT = "/star/api.member.trends/setComment";//智库文章评论
    public static final String ENTERPRISE_CANCEL_GOOD = "/star/api.member.trends/cancelGood";//智库文章取消点赞
    public static final String ENTERPRISE_COMMENT_DATA = "/star/api.member.trends/getComment";//智库文章评论列表
    /**
     * The api.member.center module serves the account actions: mobile, setNotice and set here,
     * along with get and question_add above and the three notice actions further down.
     */
    public static final String MODIFY_MOBILE = "/data/api.member.center/mobile";//修改手机号
    public static final String DO_UPDATE_MESSAGE = "/data/api.member.center/setNotice";//修改消息提醒
    public static final String GET_FEEDBACK = "/data/api.member.feedback/get";//获取反馈信息
    public static final String POST_UPLOAD_CONFIG = "/data/api.member.media/storage";//获取上传配置
    public static final String DELETE_PUSH = "/data/api.member.media/del";//删除我的推送
    public static final String GET_MAIN_HOT_LIST = "/data/api.member.ad/get";//获取热点列表
    /**
     * GET_REWARD and READ_REWARD are the push and read actions of api.member.activity, the module
     * also used by GET_RECORD_COIN, POST_ACTIVITY, GET_ACTIVITY_DATA and MINE_ACTIVITY_DATA.
     */
    public static final String GET_REWARD = "/data/api.member.activity/push";//获取是否领取推送奖励和开始观看视频
    public static final String READ_REWARD = "/data/api.member.activity/read";//获取是否领取轮播奖励和开始观看视频
    public static final String GET_ALIYUN_TOKEN = "/data/api.member.aliyun/token";//获取阿里云token
    /**
     * Address paths use api.member.address with the actions state, remove, get and set, which
     * IS_DEFAULT, DELETE_ADDRESS, GET_MANAGEMENT and GET_EDITING map to in that order.
     */
    public static final String IS_DEFAULT = "/data/api.member.address/state";//设置默认地址
    public static final String POST_UPLOAD_IMAGE = "/data/api.member.feedback/upload";//反馈图片上传
    /**
     * ADD_BACK and GET_BACK_DATA are the set and get actions of api.member.bank.
     */
    public static final String ADD_BACK = "/data/api.member.bank/set";//添加银行卡
    public static final String DELETE_ADDRESS = "/data/api.member.address/remove";//删除地址
    public static final String GET_MANAGEMENT = "/data/api.member.address/get";//地址管理
    public static final String GET_RECORD_COIN = "/data/api.member.activity/getCoin";//星币记录和任务
    public static final String GET_EDITING = "/data/api.member.address/set";//地址编辑
    public static final String GET_BACK_DATA = "/data/api.member.bank/get";//银行卡数据
    /**
     * The api.data module has no member segment and serves the lookups getSearch, getActivity,
     * getQuestion, getSource, getService, getPrivacy, getVersion2, getTheme, getDownload, getBank,
     * getMediaRemark and getSlider.
     */
    public static final String GET_HOT_SEARCH = "/data/api.data/getSearch";//热门搜索
    public static final String GET_ZEX_ICONS = "/star/api.icons/get";//获取图标
    public static final String UPDATE_INFORMATION = "/data/api.member.center/set";//修改信息
    public static final String DO_SUBMIT_FEEDBACK = "/data/api.member.feedback/create";//提交反馈
    public static final String POST_ACTIVITY = "/data/api.member.activity/set";//提交活动
    public static final String GET_ACTIVITY_DATA = "/data/api.member.activity/getHome";//活动
    public static final String MINE_ACTIVITY_DATA = "/data/api.member.activity/get";//我的活动
    public static final String GET_RULES = "/data/api.data/getActivity";//活动规则
    public static final String GET_QUESTION = "/data/api.data/getQuestion";//常见问题列表
    public static final String BANNER_VIDEO = "/data/api.data/getSource";//banner视频
    public static final String GET_AGREEMENT = "/data/api.data/getService";//服务协议
    public static final String GET_PRIVACY = "/data/api.data/getPrivacy";//隐私协议
    public static final String GET_MY_MATERIAL = "/data/api.member.media/getMyCollection";//我的下载
    /**
     * CHOICENESS_* constants use the recommend module under /star/, while the material constants
     * next to them use api.member.media under /data/, so the two sets reach different roots even
     * where their comments read alike.
     */
    public static final String CHOICENESS_LIST = "/star/api.member.recommend/get";//精选
    public static final String CHOICENESS_HISTORY_LIST = "/star/api.member.recommend/getHistory";//精选检索历史
    public static final String CHOICENESS_COLLECTION = "/star/api.member.recommend/setCollect";//精选收藏
    public static final String POST_MATERIAL_CONTENT = "/data/api.member.media/set";//获取精选内容
    public static final String POST_MATERIAL_MEDIA = "/data/api.member.media/get";//获取精选素材
    public static final String CHOICENESS_CANCEL_COLLECTION = "/star/api.member.recommend/cancelCollect";//精选取消收藏
    public static final String CHOICENESS_GOOD = "/star/api.member.recommend/setGood";//精选点赞
    public static final String ADD_MATERIAL_COMMENT = "/data/api.member.media/addComment";//精选评论
    public static final String CHOICENESS_CALCEL_GOOD = "/star/api.member.recommend/cancelGood";//精选取消点赞
    public static final String CHOICENESS_COMMENT = "/star/api.member.recommend/setComment";//精选评论
    public static final String CHOICENESS_COMMENT_DATA = "/star/api.member.recommend/getComment";//精选评论列表
    public static final String GET_MATERIAL_COMMENTS = "/data/api.member.media/getComment";//获取精选评论
    /**
     * GET_COIN_RECORD reads api.member.coin, a different module from GET_RECORD_COIN, which calls
     * getCoin on api.member.activity.
     */
    public static final String GET_COIN_RECORD = "/data/api.member.coin/get";//星币记录
    /**
     * Under /star/, the contact module offers video, get and joinUs, and the company module offers
     * get and getTitle, used by GET_INTRODUCTION and GET_INTRODUCTION_TAG.
     */
    public static final String GET_VIDEO = "/star/api.member.contact/video";//获取视频
    public static final String GET_CONTACT = "/star/api.member.contact/get";//获取联系方式
    public static final String GET_JOIN_US = "/star/api.member.contact/joinUs";//加入我们
    public static final String GET_INTRODUCTION = "/star/api.member.company/get";//获取公司介绍
    public static final String GET_VERSION = "/data/api.data/getVersion2";//获取app更新
    public static final String GET_NOTIFICATION = "/data/api.member.center/getNotice";//获取消息
    public static final String GET_NOTICE_TYPES = "/data/api.member.center/getNoticeTypes";//获取消息筛选条件
    public static final String GET_NOTIFICATION_NUMBER = "/data/api.member.center/getNoticeNumber";//获取消息数量
    public static final String GET_THEME = "/data/api.data/getTheme";//获取热点模块是否显示
    public static final String GET_HOT_TITLE = "/data/api.member.ad/getTitle";//热点排行标题
    public static final String GET_INTRODUCTION_TAG = "/star/api.member.company/getTitle";//公司简介tag
    public static final String GET_CLASS_HISTORY = "/data/api.member.course/getHistory";//课程点击历史
    /**
     * ADVERTISING_CLICK and ADVERTISING_LIST call addReadNum and get on api.member.ad under
     * /star/, while ADD_MAIN_HOT_CLICK and GET_MAIN_HOT_LIST call the same two actions under
     * /data/, so only the root tells these pairs apart.
     */
    public static final String ADVERTISING_CLICK = "/star/api.member.ad/addReadNum";//广告点击量
    public static final String GET_DOWNLOAD = "/data/api.data/getDownload";//下载跳转
    public static final String ADVERTISING_LIST = "/star/api.member.ad/get";//广告列表
    public static final String GET_BANK_TAGS = "/data/api.data/getBank";//银行卡换卡标签
    public static final String GET_SINGLE_PAGE = "/star/api.member.page/get";//单页面
    public static final String GET_MEDIA_REMARK = "/data/api.data/getMediaRemark";//精选备注信息
    public static final String GET_MATERIAL_GOOD_ID = "/data/api.member.media/getLike";//获取精选点赞用户id
    public static final String GET_MATERIAL_COLLECTION_ID = "/data/api.member.media/getCollection";//获取精选收藏用户id
    public static final String GET_MATERIAL_TAGS = "/data/api.member.media/getTags";//获取精选分类
    public static final String ADD_MATERIAL_GOOD = "/data/api.member.media/addLike";//精选点赞
    public static final String CANCEL_MATERIAL_GOOD = "/data/api.member.media/delLike";//精选取消点赞
    public static final String ADD_MATERIAL_COLLECTION = "/data/api.member.media/addCollection";//精选收藏
    public static final String CANCEL_MATERIAL_COLLECTION = "/data/api.member.media/delCollection";//精选取消收藏
    public static final String FIRST_SLIDER = "/data/api.data/getSlider";//热点列表顶部引导页
    public static final String ADD_MAIN_HOT_CLICK = "/data/api.member.ad/addReadNum";//热点列表点击量
}
