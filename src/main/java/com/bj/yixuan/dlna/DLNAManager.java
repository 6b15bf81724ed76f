/*
 * Singleton around LelinkSourceSDK for finding receiver devices, connecting to one and casting
 * media to it. The private constructor registers the single instance as the SDK's browse, connect
 * and player listener, so every SDK callback lands in the methods below. Those methods update two
 * device lists, the connected device and a play state, then forward the event to one
 * IDLNAListener. Callers run browse(), then connect() with an entry from getServiceList(). play()
 * sends nothing until onConnect has set the connected device. The type and id given to play() are
 * echoed back in each playback callback.
 */
package com.bj.yixuan.dlna;

import com.bj.yixuan.bean.MDRBean;
import com.bj.yixuan.utils.BJLog;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class DLNAManager implements IBrowseListener, IConnectListener, ILelinkPlayerListener {

    private  static DLNAManager INSTANCE;
    /**
     * Display beans rebuilt by name from mServiceList on each connect. getDeviceList() returns
     * this same list object.
     */
    private List<MDRBean> mDMRBeanList=new ArrayList<>();

    public List<LelinkServiceInfo> getServiceList() {
        return mServiceList;
    }

    /**
     * Raw SDK entries kept unique by name. onBrowse adds a name only if it is absent and removes
     * every entry whose name is reported offline.
     */
    private List<LelinkServiceInfo> mServiceList=new ArrayList<>();

    /**
     * Set only in onConnect. It is cleared when its device is reported offline or disconnected,
     * and play() returns early while it is null.
     */
    private MDRBean mConnectedService;

    private IDLNAListener mListener;

    public void setListener(IDLNAListener listener) {
        mListener = listener;
    }

    /**
     * -1 means not playing, 1 is set by onStart, and 2 is set by onPause or pause(). stopPlay()
     * skips the SDK call while the value is -1.
     */
    private int mPlayState =-1;

    public int getPlayState() {
        return mPlayState;
    }

    /**
     * Caller identifiers from the last accepted play() call, passed back to the listener in the
     * playback callbacks. Both stay -1 until play() runs with a device connected.
     */
    private int mType=-1;
    private int mId=-1;

    /**
     * Registration happens here, before any browse or connect, because getInstance() is the only
     * way to obtain a manager.
     */
    private DLNAManager(){
        LelinkSourceSDK.getInstance().setBrowseResultListener(this);
        LelinkSourceSDK.getInstance().setConnectListener(this);
        LelinkSourceSDK.getInstance().setPlayListener(this);
    }

    /**
     * Creates the instance lazily. The second null check inside the lock stops two racing threads
     * from each building a manager.
     */
    public static DLNAManager getInstance(){
        if (INSTANCE==null){
            synchronized (DLNAManager.class){
                if (INSTANCE==null){
                    INSTANCE=new DLNAManager();
                }
            }
        }
        return INSTANCE;
    }

    public int getType() {
        return mType;
    }

    public int getId() {
        return mId;
    }

    public MDRBean getConnectedService() {
        return mConnectedService;
    }

    public List<MDRBean> getDeviceList(){
        return mDMRBeanList;
    }


    public void browse(){
        LelinkSourceSDK.getInstance().startBrowse();
    }
    public void connect(LelinkServiceInfo info){
        BJLog.i("do connect----");
        LelinkSourceSDK.getInstance().connect(info);
    }


    public void pause(){
        LelinkSourceSDK.getInstance().pause();
        // Sets state 2 at once rather than waiting for onPause, which sets the same value again.
        mPlayState =2;
    }
    public void stopPlay(){
        // Example: after onCompletion sets -1, a later stopPlay() returns without calling the SDK.
        if(mPlayState ==-1){
            return;
        }
        LelinkSourceSDK.getInstance().stopPlay();
        mPlayState =-1;
    }
    public void seekTo(int i){
        LelinkSourceSDK.getInstance().seekTo(i);
    }
    public void addVolume(){
        BJLog.i("addVolume----");
        LelinkSourceSDK.getInstance().addVolume();
    }
    public void subVolume(){
        LelinkSourceSDK.getInstance().subVolume();
    }
    public void play(int type,int id,String url,int startPosition){
        // Example: with no device connected the call returns early, so mType and mId keep their
        // earlier values and later callbacks report the older pair.
        if (mConnectedService==null){
            return;
        }
        mType=type;
        mId=id;
        LelinkPlayerInfo info=new LelinkPlayerInfo();
        info.setType(102);
        info.setUrl(url);
        info.setStartPosition(startPosition);
        LelinkSourceSDK.getInstance().startPlayMedia(info);
    }
    public void resume(){
        LelinkSourceSDK.getInstance().resume();
    }

    @Override
    public void onBrowse(int state, List<LelinkServiceInfo> services) {
        // Only state 1 is handled. For any other state both lists stay as they are and the
        // listener is not told.
        if (state==1) {
            if (services != null && services.size() > 0) {
                List<LelinkServiceInfo> offLines=new ArrayList<>();
                for (LelinkServiceInfo info : services) {
                    MDRBean bean = new MDRBean();
                    BJLog.i("name:" + info.getName() + " isOnLine:" + info.isOnLine()+" ip:"+info.getIp());
                    bean.setName(info.getName());
                    // An offline entry is purged by name from both lists and skipped for
                    // re-adding. The connected device is also forgotten if its name matches.
                    if (!info.isOnLine()) {
                        // the connected device went offline
                        if (mConnectedService!=null&&mConnectedService.getName().equals(bean.getName())){
                            mConnectedService=null;
                        }
                        offLines.add(info);
                        // Walking backwards lets remove(k) run without skipping the element that
                        // shifts into index k.
                        for (int k = mServiceList.size() - 1; k >= 0; k--) {
                            if (mServiceList.get(k).getName().equals(info.getName())) {
                                mServiceList.remove(k);
                            }
                        }
                        for (int k = mDMRBeanList.size() - 1; k >= 0; k--) {
                            if (info.getName().equals(mDMRBeanList.get(k).getName())) {
                                mDMRBeanList.remove(k);
                            }
                        }
                        continue;
                    }
                    // contains relies on MDRBean's equals, while the name loop below is what keeps
                    // mServiceList free of duplicate names.
                    if (!mDMRBeanList.contains(bean)) {
                        mDMRBeanList.add(bean);
                    }
                    boolean flag=false;
                    for (LelinkServiceInfo serviceInfo:mServiceList){
                        if (serviceInfo.getName().equals(info.getName())){
                            flag=true;
                            break;
                        }
                    }
                    if (!flag) {
                        mServiceList.add(info);
                    }
                }
            }
            mListener.refreshDeviceList();
        }
    }

    @Override
    public void onConnect(LelinkServiceInfo lelinkServiceInfo, int i) {
        // Rebuilds the device list from scratch. Entries whose name matches the newly connected
        // device get status 1, and every other entry gets -1.
        if (mDMRBeanList!=null){
            mDMRBeanList.clear();
        }
        if (mServiceList!=null&&mServiceList.size()>0){
            for (int j = 0; j < mServiceList.size(); j++) {
                MDRBean bean = new MDRBean();
                bean.setName(mServiceList.get(j).getName());
                if (lelinkServiceInfo.getName().equals(mServiceList.get(j).getName())) {
                    bean.setStatus(1);
                    mConnectedService=bean;
                }else {
                    bean.setStatus(-1);
                }
                BJLog.d("onConnect bean name:"+bean.getName());
                mDMRBeanList.add(bean);
            }
        }
       if (mListener!=null){
           mListener.deviceConnected(mDMRBeanList);
       }
    }

    @Override
    public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int i, int i1) {
        BJLog.i("onDisconnect------------- ");
        // A disconnect from any device other than the connected one is ignored. Otherwise the play
        // state resets to -1, which turns stopPlay() into a no-op.
        if (mConnectedService!=null&&mConnectedService.getName().equals(lelinkServiceInfo.getName())){
            mPlayState =-1;
            mConnectedService=null;
        }
    }

    @Override
    public void onLoading() {
        BJLog.d("onLoading" );
    }

    /**
     * Each playback callback sets mPlayState before notifying the listener, so getPlayState()
     * already reflects the event while the listener runs.
     */
    @Override
    public void onStart() {
            mPlayState =1;
            BJLog.i("onStart------------- ");
            mListener.devicePlayStart(mType,mId);
    }

    @Override
    public void onPause() {
            mPlayState =2;
            BJLog.i("onPause------------- ");
            mListener.devicePlayPause(mType,mId);
    }

    @Override
    public void onCompletion() {
            mPlayState =-1;
            BJLog.i("onCompletion------------- ");
            mListener.devicePlayComplete(mType,mId);
    }

    @Override
    public void onStop() {
        BJLog.i("onStop------------- ");
         mPlayState =-1;
        mListener.devicePlayStop(mType,mId);
    }

    @Override
    public void onSeekComplete(int position) {
        BJLog.d("onSeekComplete ---");
    }

    @Override
    public void onInfo(int i, int i1) {
        BJLog.d("onInfo---");
    }

    @Override
    public void onError(int i, int i1) {
         mPlayState =-1;
        BJLog.i("onError-------------i:"+i+" i1:"+i1);
            mListener.devicePlayError(mType,mId);
    }

    @Override
    public void onVolumeChanged(float v) {
        BJLog.d("onVolumeChanged---");
    }

    @Override
    public void onPositionUpdate(long l, long l1) {
        // Forwards the SDK's two position values unchanged, tagged with the current type and id.
        mListener.devicePositionUpdate(mType,mId,l,l1);
    }

    /**
     * Every method except refreshDeviceList and deviceConnected receives the type and id from the
     * last accepted play() call.
     */
    public interface IDLNAListener{
        void  refreshDeviceList();
        void  deviceConnected(List<MDRBean> serviceList);
        void  devicePlayStart(int type,int id);
        void  devicePlayPause(int type,int id);
        void  devicePlayComplete(int type,int id);
        void  devicePlayStop(int type,int id);
        void  devicePlayError(int type,int id);
        void  devicePositionUpdate(int type,int id,long l,long l1);

    }
}
