/*
 * Shows the best-results section row: a header and a list area when there are scores, or a "no
 * results" panel when there are none. getView inflates the row once, caches its views in a
 * ViewHolder kept as the view's tag, and on every call switches only these visibilities from the
 * size of mBestScores.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.model.Score;

import java.lang.ref.WeakReference;
import java.util.List;

public class BestResultsItem implements SectionItem {
    private WeakReference<Context> mContextRef;

    private List<Score> mBestScores;

    public BestResultsItem(Context context, List<Score> bestScores) {
        mContextRef = new WeakReference<Context>(context);
        mBestScores = bestScores;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public int getViewType() {
        // Ordinal-based view type, so it depends on the order of the SectionTypes.ViewType
        // constants.
        return SectionTypes.ViewType.BEST_RESULT_ITEM.ordinal();
    }

    @Override
    public void setPosition(int position) {
        // ignore;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The first bind inflates the row and stores the holder in its tag; later binds read the
        // holder back from the recycled view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_best_results_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // mBestScores must be non-null here; for example, an empty list hides the header and the
        // list and shows the no-results panel.
        boolean hasResults = mBestScores.size() > 0;

        holder.layoutListHeader.setVisibility(hasResults ? View.VISIBLE : View.GONE);
        holder.layoutNoResults.setVisibility(hasResults ? View.GONE : View.VISIBLE);
        holder.layoutList.setVisibility(hasResults ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private static class ViewHolder {
        public LinearLayout layoutListHeader;
        public LinearLayout layoutNoResults;
        public LinearLayout layoutList;
        public RecyclerView list;

        public ViewHolder(View root) {
            layoutListHeader = (LinearLayout) root.findViewById(R.id.layout_header);
            layoutNoResults = (LinearLayout) root.findViewById(R.id.layout_no_results);
            layoutList = (LinearLayout) root.findViewById(R.id.layout_list);
            list = (RecyclerView) root.findViewById(R.id.list);
        }
    }
}
