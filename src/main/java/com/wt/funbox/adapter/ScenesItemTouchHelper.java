/*
 * Drives long-press drag reordering of scene cards in a grid RecyclerView while keeping its own
 * copy of the card list. getMovementFlags first calls the listener's startDrag and then blocks
 * dragging while recording is flagged. onMove swaps neighbouring entries in the copy and tells the
 * adapter about the move. clearView then restamps ids in the new order and hands the list to the
 * listener. The copy changes only through the constructor, setData and drags, so its order matches
 * adapter positions only while the two are kept in step.
 */
package com.wt.funbox.adapter;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.wt.funbox.R;
import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.util.MLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScenesItemTouchHelper extends ItemTouchHelper.Callback {

    private static final String TAG ="ScenesItemTouchHelper";
    private ScenesGridAdapter recycleViewAdapter;
    /**
     * Separate list filled by the constructor and setData; drag swaps reorder this list, never the
     * list object the caller passed in.
     */
    private List<SceneCardInfo> sceneCardlist = new ArrayList<>();
    private OnItemDragListener mOnItemDragListener;
    /**
     * Set through setRecordingStatus; while true, no drag can start and onMove and clearView
     * return early.
     */
    private boolean isRecording = false;

    public ScenesItemTouchHelper(ScenesGridAdapter adapter, List<SceneCardInfo> listdata,OnItemDragListener onItemDragListener) {
        MLogUtil.i(TAG,this+"===into MyItemTouchHelper ===="+listdata.toString());
        sceneCardlist.addAll(listdata);
        this.recycleViewAdapter = adapter;
        mOnItemDragListener = onItemDragListener;
    }

    public interface OnItemDragListener {
        void updateSceneCardList(List<SceneCardInfo> cardInfoList);
        void startDrag();
    }

    /**
     * Replaces the working copy with the given items in their order; later changes to the passed
     * list are not seen.
     */
    public void setData(List listdata){
        sceneCardlist.clear();
        sceneCardlist.addAll(listdata);
    }

    public void setRecordingStatus(boolean isRecorded){
        isRecording = isRecorded;
    }

    public boolean isRecording(){
        return isRecording;
    }

    /**
     * 是否处理滑动事件 以及拖拽和滑动的方向 如果是列表类型的RecyclerView的只存在UP和DOWN，如果是网格类RecyclerView则还应该多有LEFT和RIGHT
     *
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //网格布局管理器
        if (null != mOnItemDragListener){
            // Refreshes the recording state checked below.
            mOnItemDragListener.startDrag();
        }
        // Zero flags turn off both drag and swipe for this holder, so no drag begins while
        // recording.
        if (isRecording()){
            MLogUtil.i(TAG,"getMovementFlags isRecording return");
            return 0;
        }
        // All four drag directions because cards sit in a grid; the swipe flags are 0, so onSwiped
        // is never reached.
        return makeMovementFlags(ItemTouchHelper.UP|ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT, 0);
    }

    /**
     * 当来回拖动的时候的回调   互换位置设置更新UI调用notifyItemMoved   拖动结束后再更新数据 这样可以才有数据交换动画
     * @param recyclerView
     * @param viewHolder
     * @param target
     * @return
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true while recording reports the move as handled without touching the list or
        // the adapter.
        if (isRecording()){
            MLogUtil.i(TAG,"onMove isRecording return");
            return true;
        }
        //禁止父ViewGroup拦截touch事件
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        //得到当拖拽的viewHolder的Position
        int fromPosition = viewHolder.getAdapterPosition();
        //拿到当前拖拽到的item的viewHolder
        int toPosition = target.getAdapterPosition();

        // Moves the dragged card by adjacent swaps so the cards in between each shift one place:
        // from 1 to 3 swaps (1,2) then (2,3), turning A B C D into A C D B, which is what
        // notifyItemMoved(1, 3) shows.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(sceneCardlist, i, i + 1);

            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(sceneCardlist, i, i - 1);

            }
        }
        // Only the move animation happens here; ids and the listener are updated once, when the
        // drag ends in clearView.
        recycleViewAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Shows the drag marker on the picked card; clearView hides it when the drag ends and
        // recording is off.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && null != viewHolder){
            viewHolder.itemView.findViewById(R.id.scene_card_item_picture_drag).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * 拖动变更完成后的回调  更新数据
     *
     * @param recyclerView
     * @param viewHolder
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (isRecording()){
            MLogUtil.i(TAG,"clearView isRecording return");
            return;
        }
        // Each card gets the current time plus its index, so ids grow with list order, e.g. t,
        // t+1, t+2 for three cards in one pass.
        for (int i = 0;i<sceneCardlist.size();i++){
            sceneCardlist.get(i).setId((System.currentTimeMillis()+i));
            MLogUtil.i(TAG,"playid="+sceneCardlist.get(i).playId);
        }
        if (null != mOnItemDragListener)
            mOnItemDragListener.updateSceneCardList(sceneCardlist);
        viewHolder.itemView.findViewById(R.id.scene_card_item_picture_drag).setVisibility(View.GONE);

    }
}
