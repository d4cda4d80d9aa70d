/*
 * Dialog that lists every drawable resource whose field name starts with "ic_" in an eight-column
 * grid, each cell showing the icon above its name. IconAdapter finds these resources by reflection
 * over R.drawable when it is constructed, and resolves each drawable through WTThemeManager as a
 * cell is bound. It also handles taps itself: onBindViewHolder stores the name in the cell's tag
 * and onClick reads it back to show a toast and log it.
 */
package wtcl.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import widget.wtcl.lib.R;

import wtcl.lib.theme.WTThemeManager;

public class WTIconLibraryDialog extends Dialog {
    private static final String TAG = "WTIconLibraryDialog";

    public WTIconLibraryDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(getContext());
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 8));
        // The two decorations draw dividers between rows and between columns in the theme's
        // primary text color.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        int dividerColor = WTThemeManager.getColor(getContext(), R.color.wt_text_color_primary_main);
        dividerItemDecoration.setDrawable(new ColorDrawable(dividerColor));
        dividerItemDecoration2.setDrawable(new ColorDrawable(dividerColor));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addItemDecoration(dividerItemDecoration2);
        recyclerView.setAdapter(new IconAdapter(getContext()));
        // The grid takes 80% of the display's width and height, for example 864 by 1536 px on a
        // 1080 by 1920 screen.
        setContentView(recyclerView, new ViewGroup.MarginLayoutParams((int) (dm.widthPixels * 0.8), (int) (dm.heightPixels * 0.8f)));
        // 设置窗口背景
        getWindow().setBackgroundDrawable(WTThemeManager.getDrawable(getContext(), R.drawable.wt_public_bg_one_level));
    }

    static class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> implements View.OnClickListener {
        /**
         * Each entry is {name, drawable id}. The list is filled once, when this field initializer
         * runs before the constructor body, and the adapter never modifies it.
         */
        final List<Object[]> items = loadIcons();
        private final Context context;
        /**
         * Keeps the last toast so a new tap can cancel it instead of queuing behind it.
         */
        private Toast toast;

        IconAdapter(Context context) {
            this.context = context;
        }

        public List<Object[]> loadIcons() {
            List<Object[]> icons = new ArrayList<>();
            // getFields returns only public fields, in no guaranteed order, so the grid order is
            // whatever the runtime returns.
            Field[] fields = R.drawable.class.getFields();
            for (Field field : fields) {
                try {
                    String name = field.getName();
                    if (name.startsWith("ic_")) {
                        // The fields are static, so the class argument to getInt is ignored. A
                        // field that cannot be read is logged and skipped.
                        icons.add(new Object[]{name, field.getInt(R.drawable.class)});
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return icons;
        }

        @NonNull
        @Override
        public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            TextView textView = new TextView(context);
            textView.setTextSize(20f);
            textView.setTextColor(WTThemeManager.getColor(context, R.color.wt_text_color_primary_main));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(10, 8, 10, 8);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            linearLayout.setPadding(0, 10, 0, 10);
            linearLayout.addView(imageView);
            linearLayout.addView(textView);
            // Every cell shares the adapter as its click listener, and onClick tells cells apart
            // by the tag set when binding.
            linearLayout.setOnClickListener(this);
            IconViewHolder holder = new IconViewHolder(linearLayout);
            holder.iconView = imageView;
            holder.labelView = textView;
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
            // Index 1 is cast back to int, and the drawable is resolved again on each bind, so a
            // recycled cell shows its new icon.
            Drawable drawable = WTThemeManager.getDrawable(context, (int) items.get(position)[1]);
            holder.iconView.setImageDrawable(drawable);
            String itemName = (String) items.get(position)[0];
            holder.labelView.setText(itemName);
            // The tag is rewritten on each bind, so onClick sees the name currently shown in that
            // cell.
            holder.itemView.setTag(itemName);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onClick(View v) {
            String itemName = (String) v.getTag();
            if (toast != null) {
                toast.cancel();
            }
            // The message is formatted with Locale.CHINA around the tapped name.
            toast = Toast.makeText(context, String.format(Locale.CHINA, "复制“%s”成功!", itemName), Toast.LENGTH_SHORT);
            toast.show();
            Log.i(TAG, "onClick: " + itemName);
        }

        /**
         * onCreateViewHolder fills both fields right after construction.
         */
        private static class IconViewHolder extends RecyclerView.ViewHolder {
            private ImageView iconView;
            private TextView labelView;

            IconViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
