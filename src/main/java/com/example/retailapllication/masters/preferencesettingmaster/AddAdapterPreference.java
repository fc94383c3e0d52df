/*
 * Binds a list of EmployeeAddResponse settings to rows that each hold a name, a checkbox and a
 * comments field, and writes every edit straight back into the item objects rather than keeping it
 * in the views. Because row views are recycled, each bind detaches the previous listeners before
 * loading the item's values, so loading never echoes into the wrong item. convertpreference later
 * reads those same items, so its JSON reflects every edit made so far, including rows that have
 * scrolled off screen.
 */
package com.example.retailapllication.masters.preferencesettingmaster;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.EmployeeAddResponse;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The settings offered when a preference is added (inside the dialog): a checkbox and a comment
 * per setting, written into the items; convertpreference gives them as SettingDtlDetails.
 */
public class AddAdapterPreference extends RecyclerView.Adapter<AddAdapterPreference.ViewHolder> {

    private final Context context;
    private final List<EmployeeAddResponse> data;
    private final AlertDialog dialog;

    public AddAdapterPreference(Context context, List<EmployeeAddResponse> data, AlertDialog dialog) {
        this.context = context;
        // The list is held, not copied, so the caller's items receive the checkbox and comment
        // changes.
        this.data = data;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.preference_edit_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EmployeeAddResponse item = data.get(position);
        holder.preference.setText(item.getConfigName());
        // A recycled row first drops the watcher of the item it showed before.
        if (holder.watcher != null) {
            holder.entercomments.removeTextChangedListener(holder.watcher);
        }
        // "Enter Comments" is the placeholder the screens put in; it is shown as the hint.
        holder.entercomments.setHint("Enter Comments");
        // This setText runs while no watcher is attached, so loading the text does not write it
        // back into the item.
        holder.entercomments.setText("Enter Comments".equals(item.getEntercomments()) ? "" : item.getEntercomments());
        // Cleared first, because otherwise setChecked would fire the previous item's listener and
        // overwrite that item's flag with this item's value.
        holder.action.setOnCheckedChangeListener(null);
        holder.action.setChecked(item.isPreferencecheck());
        holder.action.setOnCheckedChangeListener((buttonView, isChecked) -> item.setPreferencecheck(isChecked));
        // A new watcher per bind captures this position's item; it is stored on the holder so the
        // next bind of this view can remove it.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change stores the whole current text, so clearing the field stores an
                // empty string.
                item.setEntercomments(s.toString());
            }
        };
        holder.entercomments.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** [{"SettingId":configId,"SettingValue":"Y"|"N","Comments":text}, ...] for every setting. */
    public String convertpreference() {
        JSONArray array = new JSONArray();
        try {
            for (EmployeeAddResponse item : data) {
                String comments = item.getEntercomments();
                JSONObject setting = new JSONObject();
                setting.put("SettingId", item.getConfigId());
                setting.put("SettingValue", item.isPreferencecheck() ? "Y" : "N");
                // A null or placeholder comment is sent as an empty string, so the placeholder
                // text never reaches the output.
                setting.put("Comments", comments == null || "Enter Comments".equals(comments) ? "" : comments);
                array.put(setting);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView preference;
        TextInputEditText entercomments;
        CheckBox action;
        /**
         * The watcher currently attached to entercomments, or null before this holder's first
         * bind.
         */
        TextWatcher watcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            preference = itemView.findViewById(R.id.preference);
            entercomments = itemView.findViewById(R.id.entercomments);
            action = itemView.findViewById(R.id.action);
        }
    }
}
