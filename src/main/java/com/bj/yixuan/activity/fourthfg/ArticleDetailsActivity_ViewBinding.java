/*
 * Binds the views of an article details screen to fields on an ArticleDetailsActivity and routes
 * taps on many of its controls to that activity's onViewClicked method. Binding happens once, in
 * the constructor: each view is looked up by resource id under a root view, cast to the field's
 * declared type and stored on the activity. The clickable views get a debouncing listener that
 * forwards the tapped view, and each of them is also kept in a private field here. unbind undoes
 * all of this by nulling the activity's fields and detaching every listener, and it may run only
 * once per binding.
 */
package com.bj.yixuan.activity.fourthfg;

import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.bj.yixuan.customview.GoTopScrollView;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.hjq.bar.TitleBar;

/**
 * Implements the ButterKnife Unbinder contract for one activity instance. The target reference and
 * the per-view click fields are the only state, and the constructor fills them before unbind can
 * clear them.
 */
public class ArticleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null from construction until unbind, and
   * unbind uses a null value here to detect a second call.
   */
  private ArticleDetailsActivity target;

  /**
   * Each field ending in ClickView holds the raw view that received a click listener in the
   * constructor. It is kept here, not read back from the activity, because unbind nulls the
   * activity's fields before it detaches the listeners.
   */
  private View ivPlayClickView;

  private View ivCommentClickView;

  private View llCommentClickView;

  private View ivTvClickView;

  private View ivPlayCenterClickView;

  private View ivPlayStatusClickView;

  private View llPraiseClickView;

  private View llCollectionClickView;

  private View llShareClickView;

  private View ivMusicClickView;

  private View ivFullClickView;

  /**
   * This group of fields, from ivDlnaPlayCenter through tvDlnaExit, plus tvDeviceCon, belongs to
   * the first DLNA control set. The matching fields with a 2 suffix further down are bound to
   * separate ids, so the two sets never share a listener.
   */
  private View ivDlnaPlayCenterClickView;

  private View ivDlnaVolumnUpClickView;

  private View ivDlnaVolumnDownClickView;

  private View tvDlnaSwitchClickView;

  private View tvDlnaExitClickView;

  private View tvDeviceConClickView;

  private View ivFullBackClickView;

  private View smallTextureViewClickView;

  private View ivFullTvClickView;

  private View ivFullPlayCenterClickView;

  private View ivFullPlayStatusClickView;

  /**
   * Second DLNA control set, bound to the ids ending in 2. A change to the layout of one set has
   * no effect on the other set's bindings.
   */
  private View ivDlnaPlayCenter2ClickView;

  private View ivDlnaVolumnUp2ClickView;

  private View ivDlnaVolumnDown2ClickView;

  private View ivDlnaCon2ClickView;

  private View tvDlnaSwitch2ClickView;

  private View tvDlnaExit2ClickView;

  private View ivDlnaBackClickView;

  private View flFullClickView;

  /**
   * Convenience constructor that searches the whole activity window by using the decor view as the
   * root. The content view must already be set, because every lookup in the main constructor is
   * required and fails when the id is not found under the root.
   */
  @UiThread
  public ArticleDetailsActivity_ViewBinding(ArticleDetailsActivity target) {
    // Delegates to the two-argument constructor so that both entry points run the same binding
    // sequence.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all the binding work in one pass on the UI thread. Any missing id, or any view whose
   * class does not match the field's declared type, raises an exception at the point of that
   * lookup. In that case the fields and listeners bound before that point stay in place and unbind
   * is never reachable.
   */
  @UiThread
  public ArticleDetailsActivity_ViewBinding(final ArticleDetailsActivity target, View source) {
    // The target is stored first so that a fully built binding can always be unbound, whatever the
    // order of the lookups below.
    this.target = target;

    // Scratch variable reused for every clickable view. It holds the uncast view between the
    // lookup and the point where the listener is attached.
    View view;
    // findRequiredViewAsType finds the view by id under source and casts it to the given class.
    // The quoted description only appears in the error message when the lookup or the cast fails.
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tvArticleTitle, "field 'tvArticleTitle'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tvReadCount, "field 'tvReadCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tvMsgCount, "field 'tvMsgCount'", TextView.class);
    // Each clickable view is found as a plain View first and cast in a separate step. The uncast
    // reference is what receives the listener and is stored in the matching click field, and its
    // description names both the field and the handler method for error messages.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayClickView = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick runs, so a quick double
    // tap on play reaches onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClicked method, so the view
        // passed in is the only thing that tells one control from another.
        target.onViewClicked(p0);
      }
    });
    // The field name sb_music differs from the id R.id.sb. Renaming either one means updating this
    // line and the matching error text.
    target.sb_music = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb_music'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.lvComments = Utils.findRequiredViewAsType(source, R.id.lvComments, "field 'lvComments'", LinearLayoutForListView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    // llLike is declared as LinearLayoutForListView, so the layout element with id ll_like must be
    // that custom class, or the cast fails here.
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayoutForListView.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.layout_like, "field 'layoutLike'", LinearLayout.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    // The comment icon and the ll_comment container below both forward to onViewClicked. A tap on
    // either one arrives with a different view, so the handler sees two distinct sources for the
    // same area.
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    ivCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvComment is bound for display only and gets no listener, so taps on the text alone reach
    // the handler only if they fall inside the clickable ll_comment container.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivShare and tvShare are display-only. Sharing taps are received through the ll_share
    // container bound further down.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    // ivTv and the two play controls that follow are inline video controls that all forward to the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.iv_tv, "field 'ivTv' and method 'onViewClicked'");
    target.ivTv = Utils.castView(view, R.id.iv_tv, "field 'ivTv'", ImageView.class);
    ivTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_center, "field 'ivPlayCenter' and method 'onViewClicked'");
    target.ivPlayCenter = Utils.castView(view, R.id.iv_play_center, "field 'ivPlayCenter'", ImageView.class);
    ivPlayCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_status, "field 'ivPlayStatus' and method 'onViewClicked'");
    target.ivPlayStatus = Utils.castView(view, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    ivPlayStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The inline video seek bar and its time labels are bound without any listener here, so
    // seeking is not routed through onViewClicked.
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    // Praise, collection and share each use their LinearLayout container as the click target. The
    // icons and labels inside them, bound earlier, are left without listeners.
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle, bound to tv_title, is a different field from tvArticleTitle, bound to
    // tvArticleTitle. Both must exist in the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onViewClicked'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    ivMusicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    // ivFull forwards to the handler like the other inline controls. The full-screen views it
    // relates to are bound later in this constructor.
    view = Utils.findRequiredView(source, R.id.iv_full, "field 'ivFull' and method 'onViewClicked'");
    target.ivFull = Utils.castView(view, R.id.iv_full, "field 'ivFull'", ImageView.class);
    ivFullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gtSl is declared as the custom GoTopScrollView, and ivTop is bound next to it without a
    // listener.
    target.gtSl = Utils.findRequiredViewAsType(source, R.id.gt_sl, "field 'gtSl'", GoTopScrollView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    // Start of the first DLNA control set. The play toggle, the volume up and down buttons, and
    // the switch and exit texts each get their own listener, and tvDlnaState is display-only.
    view = Utils.findRequiredView(source, R.id.iv_dlna_play_center, "field 'ivDlnaPlayCenter' and method 'onViewClicked'");
    target.ivDlnaPlayCenter = Utils.castView(view, R.id.iv_dlna_play_center, "field 'ivDlnaPlayCenter'", ImageView.class);
    ivDlnaPlayCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDlnaState = Utils.findRequiredViewAsType(source, R.id.tv_dlna_state, "field 'tvDlnaState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dlna_volumn_up, "field 'ivDlnaVolumnUp' and method 'onViewClicked'");
    target.ivDlnaVolumnUp = Utils.castView(view, R.id.iv_dlna_volumn_up, "field 'ivDlnaVolumnUp'", ImageView.class);
    ivDlnaVolumnUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlna_volumn_down, "field 'ivDlnaVolumnDown' and method 'onViewClicked'");
    target.ivDlnaVolumnDown = Utils.castView(view, R.id.iv_dlna_volumn_down, "field 'ivDlnaVolumnDown'", ImageView.class);
    ivDlnaVolumnDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dlna_switch, "field 'tvDlnaSwitch' and method 'onViewClicked'");
    target.tvDlnaSwitch = Utils.castView(view, R.id.tv_dlna_switch, "field 'tvDlnaSwitch'", TextView.class);
    tvDlnaSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dlna_exit, "field 'tvDlnaExit' and method 'onViewClicked'");
    target.tvDlnaExit = Utils.castView(view, R.id.tv_dlna_exit, "field 'tvDlnaExit'", TextView.class);
    tvDlnaExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time labels, seek bar, container and device name of the first DLNA set are bound for
    // display and get no listener.
    target.tvTimeDlna = Utils.findRequiredViewAsType(source, R.id.tvTime_dlna, "field 'tvTimeDlna'", TextView.class);
    target.tvDurationDlna = Utils.findRequiredViewAsType(source, R.id.tvDuration_dlna, "field 'tvDurationDlna'", TextView.class);
    target.sbVideoDlna = Utils.findRequiredViewAsType(source, R.id.sb_video_dlna, "field 'sbVideoDlna'", SeekBar.class);
    target.rlDlna = Utils.findRequiredViewAsType(source, R.id.rl_dlna, "field 'rlDlna'", RelativeLayout.class);
    target.tvDlnaName = Utils.findRequiredViewAsType(source, R.id.tv_dlna_name, "field 'tvDlnaName'", TextView.class);
    // The field tvDeviceCon is bound to id iv_dlna_con and declared as ImageView even though its
    // prefix differs. The error text quotes the field name, not the id.
    view = Utils.findRequiredView(source, R.id.iv_dlna_con, "field 'tvDeviceCon' and method 'onViewClicked'");
    target.tvDeviceCon = Utils.castView(view, R.id.iv_dlna_con, "field 'tvDeviceCon'", ImageView.class);
    tvDeviceConClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to viewComment, the views are bound without listeners. This includes the progress
    // bar, the video bottom bar, the class list and its container.
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
    target.videoBottom = Utils.findRequiredViewAsType(source, R.id.video_bottom, "field 'videoBottom'", RelativeLayout.class);
    target.lvClass = Utils.findRequiredViewAsType(source, R.id.lv_class, "field 'lvClass'", LinearLayoutForListView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    // viewClass and viewComment use findRequiredView without a cast because their fields are plain
    // View. Any view type in the layout is accepted for them.
    target.viewClass = Utils.findRequiredView(source, R.id.view_class, "field 'viewClass'");
    // fullTextureView is bound without a listener, while smallTextureView below is clickable.
    // Swapping the ids in the layout would change which surface responds to taps.
    target.fullTextureView = Utils.findRequiredViewAsType(source, R.id.full_textureView, "field 'fullTextureView'", TextureView.class);
    target.llFull = Utils.findRequiredViewAsType(source, R.id.ll_full, "field 'llFull'", LinearLayout.class);
    target.viewComment = Utils.findRequiredView(source, R.id.view_comment, "field 'viewComment'");
    // ivFullBack is the first of the full-screen controls. It forwards to the same handler as the
    // inline ones, so the handler tells them apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_full_back, "field 'ivFullBack' and method 'onViewClicked'");
    target.ivFullBack = Utils.castView(view, R.id.iv_full_back, "field 'ivFullBack'", ImageView.class);
    ivFullBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // smallTextureView is a clickable TextureView. A tap on the video surface itself reaches
    // onViewClicked, in addition to the dedicated buttons.
    view = Utils.findRequiredView(source, R.id.small_textureView, "field 'smallTextureView' and method 'onViewClicked'");
    target.smallTextureView = Utils.castView(view, R.id.small_textureView, "field 'smallTextureView'", TextureView.class);
    smallTextureViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_tv, "field 'ivFullTv' and method 'onViewClicked'");
    target.ivFullTv = Utils.castView(view, R.id.iv_full_tv, "field 'ivFullTv'", ImageView.class);
    ivFullTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlFullTop and rlFullBottom are the full-screen top and bottom bar containers. They are bound
    // without listeners, and only the controls inside them forward taps.
    target.rlFullTop = Utils.findRequiredViewAsType(source, R.id.rl_full_top, "field 'rlFullTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_full_play_center, "field 'ivFullPlayCenter' and method 'onViewClicked'");
    target.ivFullPlayCenter = Utils.castView(view, R.id.iv_full_play_center, "field 'ivFullPlayCenter'", ImageView.class);
    ivFullPlayCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_play_status, "field 'ivFullPlayStatus' and method 'onViewClicked'");
    target.ivFullPlayStatus = Utils.castView(view, R.id.iv_full_play_status, "field 'ivFullPlayStatus'", ImageView.class);
    ivFullPlayStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The full-screen time labels and seek bar are display-only here, which mirrors how the inline
    // video controls are bound.
    target.tvFullTime = Utils.findRequiredViewAsType(source, R.id.tv_full_time, "field 'tvFullTime'", TextView.class);
    target.tvFullDuration = Utils.findRequiredViewAsType(source, R.id.tv_full_duration, "field 'tvFullDuration'", TextView.class);
    target.sbFullVideo = Utils.findRequiredViewAsType(source, R.id.sb_full_video, "field 'sbFullVideo'", SeekBar.class);
    target.rlFullBottom = Utils.findRequiredViewAsType(source, R.id.rl_full_bottom, "field 'rlFullBottom'", RelativeLayout.class);
    // Start of the second DLNA control set. Its listener pattern matches the first set, but every
    // id ends in 2, so both sets must be present in the layout at the same time.
    view = Utils.findRequiredView(source, R.id.iv_dlna_play_center2, "field 'ivDlnaPlayCenter2' and method 'onViewClicked'");
    target.ivDlnaPlayCenter2 = Utils.castView(view, R.id.iv_dlna_play_center2, "field 'ivDlnaPlayCenter2'", ImageView.class);
    ivDlnaPlayCenter2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDlnaState2 = Utils.findRequiredViewAsType(source, R.id.tv_dlna_state2, "field 'tvDlnaState2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dlna_volumn_up2, "field 'ivDlnaVolumnUp2' and method 'onViewClicked'");
    target.ivDlnaVolumnUp2 = Utils.castView(view, R.id.iv_dlna_volumn_up2, "field 'ivDlnaVolumnUp2'", ImageView.class);
    ivDlnaVolumnUp2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlna_volumn_down2, "field 'ivDlnaVolumnDown2' and method 'onViewClicked'");
    target.ivDlnaVolumnDown2 = Utils.castView(view, R.id.iv_dlna_volumn_down2, "field 'ivDlnaVolumnDown2'", ImageView.class);
    ivDlnaVolumnDown2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivDlnaCon2 here is named after its id, unlike tvDeviceCon in the first set. Both are
    // ImageViews forwarding to the same handler.
    view = Utils.findRequiredView(source, R.id.iv_dlna_con2, "field 'ivDlnaCon2' and method 'onViewClicked'");
    target.ivDlnaCon2 = Utils.castView(view, R.id.iv_dlna_con2, "field 'ivDlnaCon2'", ImageView.class);
    ivDlnaCon2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDlnaName2 = Utils.findRequiredViewAsType(source, R.id.tv_dlna_name2, "field 'tvDlnaName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dlna_switch2, "field 'tvDlnaSwitch2' and method 'onViewClicked'");
    target.tvDlnaSwitch2 = Utils.castView(view, R.id.tv_dlna_switch2, "field 'tvDlnaSwitch2'", TextView.class);
    tvDlnaSwitch2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dlna_exit2, "field 'tvDlnaExit2' and method 'onViewClicked'");
    target.tvDlnaExit2 = Utils.castView(view, R.id.tv_dlna_exit2, "field 'tvDlnaExit2'", TextView.class);
    tvDlnaExit2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeDlna2 = Utils.findRequiredViewAsType(source, R.id.tvTime_dlna2, "field 'tvTimeDlna2'", TextView.class);
    target.tvDurationDlna2 = Utils.findRequiredViewAsType(source, R.id.tvDuration_dlna2, "field 'tvDurationDlna2'", TextView.class);
    target.sbVideoDlna2 = Utils.findRequiredViewAsType(source, R.id.sb_video_dlna2, "field 'sbVideoDlna2'", SeekBar.class);
    target.rlDlna2 = Utils.findRequiredViewAsType(source, R.id.rl_dlna2, "field 'rlDlna2'", RelativeLayout.class);
    // ivDlnaBack has no counterpart in the first DLNA set, and it forwards to the handler like the
    // other DLNA controls.
    view = Utils.findRequiredView(source, R.id.iv_dlna_back, "field 'ivDlnaBack' and method 'onViewClicked'");
    target.ivDlnaBack = Utils.castView(view, R.id.iv_dlna_back, "field 'ivDlnaBack'", ImageView.class);
    ivDlnaBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFullVideo = Utils.findRequiredViewAsType(source, R.id.iv_full_video, "field 'ivFullVideo'", ImageView.class);
    // flFull is a clickable FrameLayout, so a tap anywhere inside it that a child view does not
    // consume arrives with flFull as the view.
    view = Utils.findRequiredView(source, R.id.fl_full, "field 'flFull' and method 'onViewClicked'");
    target.flFull = Utils.castView(view, R.id.fl_full, "field 'flFull'", FrameLayout.class);
    flFullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup. Reaching past this line means every required view was found, so each click
    // field is non-null when unbind runs.
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
  }

  /**
   * Releases the activity's view references and detaches every listener attached in the
   * constructor. Subclasses that override it must call super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so that the field can be cleared immediately while the fields below are
    // still nulled through the same reference.
    ArticleDetailsActivity target = this.target;
    // A second call, or a call on a binding whose target was never set, fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so even if a later step throws, a repeat call
    // still hits the check above.
    this.target = null;

    // Every field set in the constructor is nulled on the activity. Code in the activity that
    // reads these fields after unbind gets null, not a stale view.
    target.layoutComment = null;
    target.tb = null;
    target.tvArticleTitle = null;
    target.tvReadCount = null;
    target.tvLikeCount = null;
    target.tvMsgCount = null;
    target.ivPlay = null;
    target.sb_music = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.llLayout = null;
    target.rl = null;
    target.iv = null;
    target.wv = null;
    target.lvComments = null;
    target.tvLoad = null;
    target.llLike = null;
    target.layoutLike = null;
    target.ivPraise = null;
    target.tvLike = null;
    target.ivCollection = null;
    target.tvCollect = null;
    target.ivComment = null;
    target.tvComment = null;
    target.llComment = null;
    target.ivShare = null;
    target.tvShare = null;
    target.ivVideo = null;
    target.ivTv = null;
    target.ivPlayCenter = null;
    target.ivPlayStatus = null;
    target.sbVideo = null;
    target.tvTime = null;
    target.tvDuration = null;
    target.llPraise = null;
    target.llCollection = null;
    target.llShare = null;
    target.tvTitle = null;
    target.ivMusic = null;
    target.llText = null;
    target.ivFull = null;
    target.gtSl = null;
    target.ivTop = null;
    target.ivDlnaPlayCenter = null;
    target.tvDlnaState = null;
    target.ivDlnaVolumnUp = null;
    target.ivDlnaVolumnDown = null;
    target.tvDlnaSwitch = null;
    target.tvDlnaExit = null;
    target.tvTimeDlna = null;
    target.tvDurationDlna = null;
    target.sbVideoDlna = null;
    target.rlDlna = null;
    target.tvDlnaName = null;
    target.tvDeviceCon = null;
    target.pbLoad = null;
    target.videoBottom = null;
    target.lvClass = null;
    target.llList = null;
    target.viewClass = null;
    target.fullTextureView = null;
    target.llFull = null;
    target.viewComment = null;
    target.ivFullBack = null;
    target.smallTextureView = null;
    target.ivFullTv = null;
    target.rlFullTop = null;
    target.ivFullPlayCenter = null;
    target.ivFullPlayStatus = null;
    target.tvFullTime = null;
    target.tvFullDuration = null;
    target.sbFullVideo = null;
    target.rlFullBottom = null;
    target.ivDlnaPlayCenter2 = null;
    target.tvDlnaState2 = null;
    target.ivDlnaVolumnUp2 = null;
    target.ivDlnaVolumnDown2 = null;
    target.ivDlnaCon2 = null;
    target.tvDlnaName2 = null;
    target.tvDlnaSwitch2 = null;
    target.tvDlnaExit2 = null;
    target.tvTimeDlna2 = null;
    target.tvDurationDlna2 = null;
    target.sbVideoDlna2 = null;
    target.rlDlna2 = null;
    target.ivDlnaBack = null;
    target.ivFullVideo = null;
    target.flFull = null;
    target.tvCopyright = null;

    // Listeners are removed through the click fields held here, because the activity's copies were
    // nulled above. Dropping each listener breaks the view-to-listener-to-activity reference
    // chain.
    ivPlayClickView.setOnClickListener(null);
    ivPlayClickView = null;
    ivCommentClickView.setOnClickListener(null);
    ivCommentClickView = null;
    llCommentClickView.setOnClickListener(null);
    llCommentClickView = null;
    ivTvClickView.setOnClickListener(null);
    ivTvClickView = null;
    ivPlayCenterClickView.setOnClickListener(null);
    ivPlayCenterClickView = null;
    ivPlayStatusClickView.setOnClickListener(null);
    ivPlayStatusClickView = null;
    llPraiseClickView.setOnClickListener(null);
    llPraiseClickView = null;
    llCollectionClickView.setOnClickListener(null);
    llCollectionClickView = null;
    llShareClickView.setOnClickListener(null);
    llShareClickView = null;
    ivMusicClickView.setOnClickListener(null);
    ivMusicClickView = null;
    ivFullClickView.setOnClickListener(null);
    ivFullClickView = null;
    ivDlnaPlayCenterClickView.setOnClickListener(null);
    ivDlnaPlayCenterClickView = null;
    ivDlnaVolumnUpClickView.setOnClickListener(null);
    ivDlnaVolumnUpClickView = null;
    ivDlnaVolumnDownClickView.setOnClickListener(null);
    ivDlnaVolumnDownClickView = null;
    tvDlnaSwitchClickView.setOnClickListener(null);
    tvDlnaSwitchClickView = null;
    tvDlnaExitClickView.setOnClickListener(null);
    tvDlnaExitClickView = null;
    // tvDeviceConClickView holds the iv_dlna_con view, and it is detached together with the rest
    // of the first DLNA set.
    tvDeviceConClickView.setOnClickListener(null);
    tvDeviceConClickView = null;
    ivFullBackClickView.setOnClickListener(null);
    ivFullBackClickView = null;
    smallTextureViewClickView.setOnClickListener(null);
    smallTextureViewClickView = null;
    ivFullTvClickView.setOnClickListener(null);
    ivFullTvClickView = null;
    ivFullPlayCenterClickView.setOnClickListener(null);
    ivFullPlayCenterClickView = null;
    ivFullPlayStatusClickView.setOnClickListener(null);
    ivFullPlayStatusClickView = null;
    // Listeners for the second DLNA set are removed one by one, just like the first set. Each
    // click field is set to null right after its listener is removed.
    ivDlnaPlayCenter2ClickView.setOnClickListener(null);
    ivDlnaPlayCenter2ClickView = null;
    ivDlnaVolumnUp2ClickView.setOnClickListener(null);
    ivDlnaVolumnUp2ClickView = null;
    ivDlnaVolumnDown2ClickView.setOnClickListener(null);
    ivDlnaVolumnDown2ClickView = null;
    ivDlnaCon2ClickView.setOnClickListener(null);
    ivDlnaCon2ClickView = null;
    tvDlnaSwitch2ClickView.setOnClickListener(null);
    tvDlnaSwitch2ClickView = null;
    tvDlnaExit2ClickView.setOnClickListener(null);
    tvDlnaExit2ClickView = null;
    ivDlnaBackClickView.setOnClickListener(null);
    ivDlnaBackClickView = null;
    // flFull is the last listener detached. After this line the binding holds no views, and the
    // activity receives no more onViewClicked calls from these controls.
    flFullClickView.setOnClickListener(null);
    flFullClickView = null;
  }
}
