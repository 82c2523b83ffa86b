/*
 * Shows one relation list for the signed-in user, chosen by the sourceType extra: followed users,
 * fans, or profile visitors. onCreate reads the extras, then initViews sets the title, layout,
 * adapter and refresh listeners. onResume resets currPage to 1 and loads the first page, so the
 * list reloads each time the screen comes back. currPage holds the next page to request, or -1
 * once the server reports no more pages; refresh, load-more and both loaders all share it. Rows of
 * followed users can be swiped to a Remove item, which unfollows that member and drops the row.
 */
package com.belmenix.summa.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.RspRecordsParams
import com.belmenix.summa.data.User
import com.belmenix.summa.data.UserVisitor
import com.belmenix.summa.databinding.SummaLayoutActivityUserRelationBinding
import com.belmenix.summa.ui.profile.adapter.UserRelationAdapter
import com.belmenix.summa.ui.profile.adapter.UserVisitorAdapter
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver

/**
 * 关系页面
 */
class SummaUserRelationActivity : SummaActivity() {
    /**
     * Values for the sourceType extra. They pick the title, the list requested and the adapter
     * (visitors have their own).
     */
    companion object{
        const val SOURCE_TYPE_FOLLOWERS = 0
        const val SOURCE_TYPE_FANS = 1
        const val SOURCE_TYPE_VISITOR = 2

        /**
         * Both values travel as intent extras and are read back by initData.
         */
        fun start(context: Context, uid: Long, sourceType: Int) {
            ActivityLauncher.startActivity(context, Intent(context, SummaUserRelationActivity::class.java)
                .putExtra("uid", uid).putExtra("sourceType", sourceType))
        }
    }

    private lateinit var binding: SummaLayoutActivityUserRelationBinding

    /**
     * Read from the extras, but the list requests below use SummaApplication's uid instead.
     */
    private var uid:Long = 0

    private var sourceType = 0

    /**
     * Holds the next page to request, starting at 1. A value of -1 marks the last page as loaded,
     * and loadUsersByType then only ends the load-more spinner.
     */
    private var currPage = 1

    /**
     * Built in initViews for every source type, because the user loader's onEnd and unFollow read
     * it even when visitors are shown.
     */
    private lateinit var mAdapter: UserRelationAdapter

    /**
     * Created on first use, which only happens for the visitor type.
     */
    private val visitorAdapter by lazy { UserVisitorAdapter(this) }

    /**
     * Adds one right-side Remove item, 66dp wide and as tall as the row, with a red background and
     * white text.
     */
    private val swipeMenuCreator = SwipeMenuCreator { _,  rightMenus, _ ->
        val width = dp2px(66f )
        rightMenus.addMenuItem(SwipeMenuItem(this)
            .setBackground(R.color.summa_color_FF5757)
            .setTextColor(getColour(R.color.white))
            .setText(getString(R.string.summa_string_remove))
            .setWidth(width)
            .setHeight(MATCH_PARENT))
    }

    private val mMenuItemClickListener = SwipeMenuItemClickListener { menuBridge ->
        menuBridge.closeMenu()
        val direction = menuBridge.direction // 左侧还是右侧菜单。
        val adapterPosition = menuBridge.adapterPosition // RecyclerView的Item的position。
        // -1 为右侧菜单
        if (direction == -1) {
            // adapterPosition indexes mAdapter, the only adapter that gets a swipe menu.
            unFollow(adapterPosition)
        }
    }

    /**
     * 初始化数据
     */
    private fun initData(){
        uid = intent.getLongExtra("uid",0)
        // A missing sourceType defaults to 0, which is the followed-users list.
        sourceType = intent.getIntExtra("sourceType",0)
    }

    /**
     * 初始化视图
     */
    private fun initViews(){
        binding.toolbarBack.setOnClickListener { finish() }

        // Any value other than the three constants leaves the title as it is in the layout.
        when(sourceType){
            SOURCE_TYPE_FOLLOWERS-> binding.toolbarTitle.setText(getString(R.string.summa_string_following))

            SOURCE_TYPE_FANS -> binding.toolbarTitle.setText(getString(R.string.summa_string_followers))
            SOURCE_TYPE_VISITOR-> binding.toolbarTitle.setText(getString(R.string.summa_string_visitor))
        }

        mAdapter = UserRelationAdapter(this,sourceType)

        // A linear list is the default; the visitor branch below replaces it with a two-column
        // grid.
        binding.relationList.setLayoutManager(LinearLayoutManager(this))
        mAdapter.setOnItemClickListener{
             _, data -> toUserDetail(data)
        }
        // Only followed users are removed by a swipe; the list wraps the adapter with the menu, so
        // it is set first.
        if (sourceType == SOURCE_TYPE_FOLLOWERS) {
            binding.relationList.setSwipeMenuCreator(swipeMenuCreator)
            binding.relationList.setSwipeMenuItemClickListener(mMenuItemClickListener)
        }
        binding.relationList.setAdapter(mAdapter)
        // For visitors, both the layout manager and the adapter set just above are replaced, so
        // mAdapter is built but not displayed.
        if (sourceType == SOURCE_TYPE_VISITOR) {
            binding.relationList.setLayoutManager(GridLayoutManager(this, 2))
            // toUserDetail opens a profile only when the row data is a User and ignores anything
            // else.
            visitorAdapter.onItemClickListener = { _, data -> toUserDetail(data) }
            binding.relationList.setAdapter(visitorAdapter)
        }

        binding.relationList.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row gets a 17dp gap above it, the first row included.
                outRect.top = dp2px(17f)
            }
        })

        binding.refreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the response replace the list instead of appending to it.
            currPage = 1
            loadUsersByType(sourceType)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // Load-more requests whatever page the last response left in currPage.
            loadUsersByType(sourceType)
        }
    }


    /**
     * 加载用户
     */
    private fun loadUsersByType(sourceType:Int){
        // -1 表示没有更多数据
        if (currPage == -1){
            binding.refreshLayout.finishLoadMore()
            return
        }
        if (sourceType == SOURCE_TYPE_VISITOR) {
            loadVisitors()
            return
        }
        // Captured before the call because onResponse overwrites currPage. onEnd uses this copy to
        // tell whether the request was a first-page load.
        val requestPage = currPage
        SummaApplication.getInstance().userApi.run {
            // Fans load getFollowers, followers getFollowing, at 20 per page, always for the
            // signed-in user.
            if (sourceType == SOURCE_TYPE_FANS){
                // For example, on a refresh this requests page 1 with 20 items per page.
                getFollowers(SummaApplication.getInstance().uid,currPage,20)
            }else{
                getFollowing(SummaApplication.getInstance().uid,currPage,20)
            }

        }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<RspRecordsParams<User>>>(){
                override fun onResponse(rsp: CommonRsp<RspRecordsParams<User>>?) {
                    if (rsp != null ) {
                        if(rsp.code == 0){
                            if (currPage == 1){
                                //刷新数据
                                mAdapter.setRefreshData(rsp.data.records)
                            }else{
                                //加载更多数据
                                mAdapter.appendData(rsp.data.records)
                            }
                            // For example, a response for page 2 with has_more true sets currPage
                            // to 3. With has_more false it sets currPage to -1, which stops later
                            // load-more attempts early.
                            currPage = if (rsp.data.has_more) rsp.data.page + 1 else -1
                        }
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    // Both spinners are ended because either a refresh or a load-more may have
                    // started this request.
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh()

                    // The empty view and the load-more switch are only re-evaluated after a
                    // first-page load.
                    if (requestPage == 1){
                        if (mAdapter.isEmpty){
                            // An empty first page turns off load-more, and a later non-empty
                            // first page turns it back on.
                            binding.refreshLayout.setEnableLoadMore(false)
                            //空状态页面
                            showCommonEmptyView(
                                R.id.empty_container,
                                R.drawable.summa_drawable_ic_empty_common,
                                getString(R.string.summa_string_no_data))
                        }else{
                            binding.refreshLayout.setEnableLoadMore(true)
                            removeCommonEmptyView()
                        }
                    }
                }
            }).run { addDisposableObserve(this) }
    }

    /** One page of the profile's visitors (profile/list_guest), 20 per page. */
    private fun loadVisitors() {
        // Follows the same paging rules as the user lists, with its own snapshot of the page being
        // requested.
        val requestPage = currPage
        SummaApplication.getInstance().userApi.listVisitors(currPage, 20)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<RspRecordsParams<UserVisitor>>>() {
                override fun onResponse(rsp: CommonRsp<RspRecordsParams<UserVisitor>>?) {
                    // A null or non-zero-code response leaves both the visitor list and currPage
                    // unchanged.
                    if (rsp == null || rsp.code != 0) return
                    if (requestPage == 1) visitorAdapter.setRefreshData(rsp.data.records) else visitorAdapter.appendData(rsp.data.records)
                    // For example, page 1 with has_more true moves currPage to 2.
                    currPage = if (rsp.data.has_more) rsp.data.page + 1 else -1
                }

                override fun onEnd() {
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh()
                    // On a first-page load, an empty visitor list shows the shared empty view and
                    // a non-empty one removes it.
                    if (requestPage == 1 && visitorAdapter.isEmpty) {
                        showCommonEmptyView(R.id.empty_container, R.drawable.summa_drawable_ic_empty_common, getString(R.string.summa_string_no_data))
                    } else if (requestPage == 1) {
                        removeCommonEmptyView()
                    }
                }
            }).run { addDisposableObserve(this) }
    }

    /**
     * 进入到用户详情
     */
    private fun toUserDetail(data:Any?) {
        // Only User rows lead to a profile, opened by their uid.
        if (data != null && data is User){
            ActivityLauncher.openUserProfile(this,data.uid)
        }
    }

    /**
     * 解除关注
     */
    private fun unFollow(position:Int){
        // The member is read before the request, and the same position is reused when the row is
        // removed later.
        val member = mAdapter.getMember(position)
        showLoadingDlg()
        SummaApplication.getInstance().userApi
            .unfollowUser(member.uid)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<*>>(){
                override fun onResponse(resp: CommonRsp<*>) {
                    // Whether the row is removed depends on resp.code being 0, not on what
                    // checkError returns.
                    checkError(resp)
                    // Removes the row at the swiped position once the unfollow succeeds, so
                    // that position must still point at the same member.
                    if (resp.code == 0) mAdapter.removeItem(position)
                }

                override fun onEnd() {
                    super.onEnd()
                    dismissLoadingDlg()

                    // The empty view is re-evaluated after every unfollow, so removing the last
                    // row shows it.
                    if (mAdapter.isEmpty){
                        //空状态页面
                        showCommonEmptyView(
                            R.id.empty_container,
                            R.drawable.summa_drawable_ic_empty_common,
                            getString(R.string.summa_string_no_data))
                    }else{
                        removeCommonEmptyView()
                    }
                }

            }).run { addDisposableObserve(this) }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaLayoutActivityUserRelationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Resetting on every resume makes returning from another screen reload page 1 and replace
        // the list.
        currPage = 1
        loadUsersByType(sourceType)
    }
}
