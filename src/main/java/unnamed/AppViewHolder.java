/*
 * Holds one RecyclerView row view and looks up its name text and icon image once, so binding code
 * can set them without searching the view tree again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;

public class AppViewHolder extends RecyclerView.ViewHolder  {
    public TextView veeneekaran_name;
    public ImageView veeneekaran_icon;

    public AppViewHolder(View itemView) {
        super(itemView);
        veeneekaran_name = itemView.findViewById(R.id.veeneekaran_app_name);
        veeneekaran_icon = itemView.findViewById(R.id.veeneekaran_aapp_icon);
    }
}
