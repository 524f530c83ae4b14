package ge.technical.ios13;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The widget page's cards. The APP SUGGESTIONS card (type 0) shows the first four installed apps.
 */
public class WidgetAdapter extends RecyclerView.Adapter<WidgetAdapter.ViewHolder> {
    Context context;
    ArrayList<appItemsWidget> widgets;

    public WidgetAdapter(Context context, ArrayList<appItemsWidget> widgets) {
        this.context = context;
        this.widgets = widgets;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_widget, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        appItemsWidget widget = widgets.get(position);
        holder.title.setText(widget.getTitle());
        holder.titleImg.setImageDrawable(widget.getTitleImg());
        ArrayList<appItems> suggestions = new ArrayList<appItems>();
        if (widget.getType() == 0) {
            for (appItems item : MainActivity.ItemsArray) {
                if (!item.getPackageName().equals("system") && suggestions.size() < 4) {
                    suggestions.add(item);
                }
            }
        }
        holder.apps.setAdapter(new pageAdapter.AppsAdapter(context, suggestions));
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView titleImg;
        RecyclerView apps;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            titleImg = view.findViewById(R.id.titleImg);
            apps = view.findViewById(R.id.apps);
            apps.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        }
    }
}
