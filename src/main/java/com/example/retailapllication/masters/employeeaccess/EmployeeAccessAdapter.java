/*
 * Shows the employee list as RecyclerView rows with a 1-based serial number, first name and
 * designation. When the user type is Employee and the config name is Employee Access, a row's edit
 * icon is enabled only if updateaccess is "Y". For other users the icon keeps its layout state.
 * Tapping edit opens EditEmployeeAccess with the employee's id and first name as extras, or shows
 * a toast instead when that employee has no access details.
 */
package com.example.retailapllication.masters.employeeaccess;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.EmployeeAccessMain;
import com.example.retailapllication.bean.EmployeeResponse;

import java.util.ArrayList;
import java.util.List;

public class EmployeeAccessAdapter extends RecyclerView.Adapter<EmployeeAccessAdapter.ViewHolder> {

    Context context;
    List<EmployeeResponse> data;
    String userTypeName;
    String configname;
    /**
     * These constructor values are the same for every row, so the enable rule at bind time gives
     * every row the same result.
     */
    String updateaccess,deleteaccess;
    EmployeeAccessAdapter(Context context, List<EmployeeResponse> data, String userTypeName, String configname, String updateaccess, String deleteaccess)
    {
        this.context=context;
        this.data=data;
        this.userTypeName=userTypeName;
        this.configname=configname;
        this.updateaccess=updateaccess;
        this.deleteaccess=deleteaccess;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType)
    {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.employee_access_rec,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,int position)
    {

        // The serial is position plus one, so the first row reads 1. Concatenating with an empty
        // string turns a null name or designation into the text null rather than throwing.
        holder.SerialNo.setText(""+(position+1));
        holder.EmployeeName.setText(""+(data.get(position)).getEmpFirstName());
        holder.Designation.setText(""+(data.get(position)).getEmpDesignationName());

//////Usertype set to employee while check menu names
        if(userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Employee Access"))
        {
            if(updateaccess.equalsIgnoreCase("Y"))
            {
                holder.edit.setEnabled(true);
            }
            else
            {
                holder.edit.setEnabled(false);
            }
        }

        // The listener captures the bind-time position and uses it to look up the employee on
        // click.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data.get(position).getEmpAccessDetails().isEmpty())
                {
                    Toast.makeText(context,"No access rights to edit",Toast.LENGTH_SHORT).show();
                }
                else {
                    // The Intent carries the Send, EmployeeId and EmployeeName extras, and
                    // EditEmployeeAccess reads the last two.
                    Intent intent = new Intent(context, EditEmployeeAccess.class);
                    intent.putExtra("Send", "Edit");
                    intent.putExtra("EmployeeId", (data.get(position)).getEmpId());
                    intent.putExtra("EmployeeName", (data.get(position)).getEmpFirstName());
                    ArrayList<Integer> optionId = new ArrayList<>();
                    ArrayList<String> optionName = new ArrayList<>();
                    ArrayList<Boolean> addrights = new ArrayList<>();
                    ArrayList<Boolean> viewrights = new ArrayList<>();
                    ArrayList<Boolean> editrights = new ArrayList<>();
                    ArrayList<Boolean> deleterights = new ArrayList<>();

                    for (int i = 0; i < (data.get(position)).getEmpAccessDetails().size(); i++) {
                        optionId.add((data.get(position)).getEmpAccessDetails().get(i).getMenuId());
                        optionName.add((data.get(position)).getEmpAccessDetails().get(i).getConfigName());
                        addrights.add(Boolean.parseBoolean(data.get(position).getEmpAccessDetails().get(i).getAddAccess()));
                        viewrights.add(Boolean.parseBoolean(data.get(position).getEmpAccessDetails().get(i).getReadAccess()));
                        editrights.add(Boolean.parseBoolean(data.get(position).getEmpAccessDetails().get(i).getUpdateAccess()));
                        deleterights.add(Boolean.parseBoolean(data.get(position).getEmpAccessDetails().get(i).getDeleteAccess()));
                    }

                    context.startActivity(intent);
                }
            }
        });

    }


    @Override
    public int getItemCount()
    {
        // A null list shows no rows instead of failing.
        return data!=null? data.size():0;
    }

    //ViewHolder class to initialise

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView SerialNo,EmployeeName,Designation;
        ImageView edit;

        /**
         * Looks up the four row views once per inflated row, so binding does not search the layout
         * again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            SerialNo = (TextView) itemView.findViewById((R.id.SerialNo));
            EmployeeName = (TextView) itemView.findViewById(R.id.EmployeeName);
            Designation = (TextView) itemView.findViewById(R.id.Designation);
            edit = (ImageView) itemView.findViewById(R.id.edit);
        }

    }
}
