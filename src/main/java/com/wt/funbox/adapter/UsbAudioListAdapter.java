/*
 * Lists audio files from a USB source and tracks which rows the user picks, up to a limit shared
 * with a count of files passed in by the caller. Each bind shows the number and name at once. It
 * then reads author, duration and size on an IO thread and, back on the main thread, sets the
 * author, check icon and colours, greying out files over the size limit. Row taps are only passed
 * to the listener. setSelectIndex toggles a row's flag and keeps selectFiles, the list of picked
 * indices, in step. setData and addData replace or extend the rows, and a replacement also empties
 * the selection.
 */
package com.wt.funbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wt.funbox.R;
import com.wt.funbox.service.manager.usb.bean.FileInfo;
import com.wt.funbox.util.FileUtils;
import com.wt.funbox.util.MLogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UsbAudioListAdapter extends RecyclerView.Adapter<UsbAudioListAdapter.UsbAudioViewHolder> {

    /**
     * 10 * 1024 * 1024 = 10485760 bytes; larger files cannot be selected and are drawn disabled.
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;
    private static final String TAG = "UsbAudioListAdapter";
    private OnItemClickListener mOnItemClickListener;

    private Context mContext;

    private final ArrayList<FileInfo> mDatas;
    /**
     * Positions in mDatas of the selected rows, in the order they were picked.
     */
    private final ArrayList<Integer> selectFiles;

    public UsbAudioListAdapter(Context context) {
        this.mContext = context;
        //创建集合，用来添加需要显示的数据

        mDatas = new ArrayList<>();
        selectFiles = new ArrayList<>();
    }

    /**
     * Toggles selection of the row at index based on fileInfo's current flag. The limit is 5 minus
     * usbCount, never below 0: with usbCount 3 at most 2 rows can be picked, and a third attempt
     * shows the listener's tip instead.
     */
    public void setSelectIndex(FileInfo fileInfo, int index, int usbCount) {
        int canSelectCount = Math.max(5 - usbCount, 0);
        if (mDatas!=null&&mDatas.size()>0 && mDatas.get(index) != null) {
            if (!fileInfo.isSelect()) {
                // An oversized file is turned down without notice, leaving its flag and
                // selectFiles unchanged.
                if (fileInfo.getSize() > MAX_SIZE) {
                    MLogUtil.i(TAG, "setSelectIndex MAX_SIZE");
                    return;
                } else if (selectFiles.size() >= canSelectCount) {
                    mOnItemClickListener.showOverItemsCountTips();
                    return;
                }
                int addPosition = selectFiles.size();
                selectFiles.add(index);
                MLogUtil.i(TAG, "setSelectIndex add");
            } else {
                MLogUtil.i(TAG, "setSelectIndex select");
                // Deselecting drops the index from selectFiles before the flag is flipped below.
                notifySelectFilesChange(index);
            }
            // Flips the stored item's flag using fileInfo's value and rebinds the row so the icon
            // follows.
            mDatas.get(index).setSelect(!fileInfo.isSelect());
            notifyItemChanged(index);
        } else {
            MLogUtil.i(TAG, "setSelectIndex no data");
        }
    }

    public int getSelectSize() {
        if (selectFiles == null) {
            return 0;
        } else {
            return selectFiles.size();
        }
    }

    /**
     * Finds the position of the first entry equal to index and removes it; an index that is not in
     * the list leaves it unchanged.
     */
    private void notifySelectFilesChange(int index) {
        for (int i = 0; i < selectFiles.size(); i++) {
            int compareIndex = selectFiles.get(i);
            if (index == compareIndex) {
                selectFiles.remove(i);
                return;
            }
        }
    }

    /**
     * Returns the live list, not a copy, so later selection changes show through it.
     */
    public List<Integer> getSelectList() {
        return selectFiles;
    }

    public boolean hasSelectItem() {
        return selectFiles != null && selectFiles.size() > 0;
    }

    public FileInfo getCurrentItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public UsbAudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.usb_audio_item, parent, false);
        return new UsbAudioViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final UsbAudioViewHolder holder, int position) {
        MLogUtil.i(TAG, "onBindViewHolder pos=" + holder.getAdapterPosition());
        final FileInfo data = mDatas.get(holder.getAdapterPosition());
        holder.audioNo.setText(String.valueOf(holder.getAdapterPosition() + 1));
        holder.audioName.setText(data.getName());
        // Runs on an IO thread. Fills the duration when duration or author is empty or the size is
        // 0, always replaces the author (the default string when none is found), always rereads
        // the size, then emits the same FileInfo object once.
        Observable<FileInfo> observable = Observable.create(emitter -> {
            String author = FileUtils.getAudioAuthor(data.getPath());
            if (TextUtils.isEmpty(data.getDuration()) || TextUtils.isEmpty(data.getAuthorName()) || data.getSize() == 0) {
                data.setDuration(FileUtils.getAudioDur(data.getPath()));
            }
            data.setAuthorName(TextUtils.isEmpty(author) ? mContext.getString(R.string.usb_default_author) : author);
            data.setSize(FileUtils.fileSize(data.getPath()));
            emitter.onNext(data);
        });
        // Results arrive on the main thread, where the row's views are updated.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object result) {
                        // A holder recycled or bound to another file meanwhile keeps that row.
                        int shown = holder.getAdapterPosition();
                        if (shown == RecyclerView.NO_POSITION || mDatas.get(shown) != data) {
                            return;
                        }
                        holder.audioAuthor.setText(((FileInfo) result).getAuthorName());
                        MLogUtil.i(TAG, "10485760 onNext size=" + data.getSize() + "  audioName=" + holder.audioName.getText());
                        // The icon takes no clicks of its own, so taps on it reach the row's click
                        // listener.
                        holder.selectIv.setClickable(false);
                        // Uses the size just read on the IO thread: a 12 MiB file gets the
                        // unchecked icon, a disabled state and grey text, whatever its select
                        // flag.
                        if (data.getSize() > MAX_SIZE) {
                            holder.selectIv.setEnabled(false);
                            holder.selectIv.setImageResource(R.drawable.ic_usb_unchecked);
                            setUnSelectTextColor(holder.audioNo);
                            setUnSelectTextColor(holder.audioName);
                            setUnSelectTextColor(holder.audioAuthor);
                        } else {
                            holder.selectIv.setEnabled(true);
                            holder.selectIv.setImageResource(data.isSelect() ? R.drawable.ic_usb_checked : R.drawable.ic_usb_unchecked);
                            setSelectTextColor(holder.audioNo);
                            setSelectTextColor(holder.audioName);
                            setSelectTextColor(holder.audioAuthor);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // Reports the holder's position at tap time rather than the bound position, so a row that
        // has moved reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(data, holder.getAdapterPosition());
            }
        });


    }

    private void setUnSelectTextColor(TextView textView) {
        if (mContext != null) {
            textView.setTextColor(mContext.getResources().getColor(R.color.shouting_out_usb_audio_item_text_unselectable_color, null));
        }
    }

    private void setSelectTextColor(TextView textView) {
        if (mContext != null) {
            textView.setTextColor(mContext.getResources().getColor(R.color.shouting_out_usb_audio_item_text_author_color, null));
        }
    }

    /**
     * Ids equal positions, so they follow the row index rather than the file shown there.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        synchronized (mDatas) {
            return mDatas.size();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public FileInfo getItem(int position) {
        return mDatas.get(position);
    }

    public static class UsbAudioViewHolder extends RecyclerView.ViewHolder {

        public ImageView selectIv;
        public TextView audioNo;
        public TextView audioName;
        public TextView audioAuthor;

        public UsbAudioViewHolder(View itemView) {
            super(itemView);
            selectIv = itemView.findViewById(R.id.usb_audio_select_iv);
            audioNo = itemView.findViewById(R.id.usb_audio_no);
            audioName = itemView.findViewById(R.id.usb_audio_name);
            audioAuthor = itemView.findViewById(R.id.usb_audio_author);
        }
    }

    /**
     * A new list clears the selection, whose indices referred to positions in the old list.
     */
    public synchronized void setData(List list) {
        selectFiles.clear();
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Appends after the current rows and notifies only the inserted range, starting at the old
     * size. Existing rows keep their places, so the selected indices stay valid. A null list is
     * ignored.
     */
    public synchronized void addData(List list) {
        if (list!=null) {
            int pastLen = mDatas.size();
            mDatas.addAll(list);
            notifyItemRangeInserted(pastLen, list.size());
        }
    }

    public List<FileInfo> getDatas() {
        return mDatas;
    }

    /**
     * Callbacks to the host: a row tap with its file and current position, and the tip shown when
     * setSelectIndex reaches the selection limit.
     */
    public interface OnItemClickListener {

        void onItemClick(FileInfo fileInfo, int position);

        void showOverItemsCountTips();
    }

}
