/*
 * Binds each AttendanceRecord in items to an item_student row and opens StudentProfileActivity
 * when a row is tapped. The two permission flags are false until the caller sets them. They decide
 * on each bind whether contacts and balance show, and they are passed on to the profile. Changing
 * items or the flags needs notifyChanged or notifyDataChanged to redraw rows already on screen.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.school.activity.StudentProfileActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.util.ArrayList;

/**
 * The rows of the students page (item_student). Guardian and phones show only with
 * showParentContacts, the balance only with showFinancialReport (the permissions of the reply). A
 * row opens the student's profile.
 */
public final class StudentsAdapter extends RecyclerView.Adapter<StudentsAdapter.RowHolder> {
    public final Context context;
    /**
     * Not final: a caller may swap the list and must then call notifyChanged, since getItemCount
     * and binding read it directly.
     */
    public ArrayList<AttendanceRecord> items;
    public boolean showParentContacts;
    public boolean showFinancialReport;

    public StudentsAdapter(Context context, ArrayList<AttendanceRecord> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Redraws every row; the lint suppression accepts the cost of giving no item-level changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        AttendanceRecord student = items.get(position);
        holder.name.setText(student.name);
        // With no section the class shows alone; for example, class "5" with section "A" reads "5
        // - A".
        holder.classSection.setText(student.sectionName.isEmpty()
                ? student.className : student.className + " - " + student.sectionName);
        // An empty roll or admission number shows as "-" inside the string resource.
        holder.roll.setText(context.getString(R.string.student_roll, student.rollNumber.isEmpty() ? "-" : student.rollNumber));
        holder.admission.setText(context.getString(R.string.student_admission,
                student.admissionNumber.isEmpty() ? "-" : student.admissionNumber));
        // The parent's phone comes first; the contact phone is used only when that is empty.
        String phone = !student.parentPhone.isEmpty() ? student.parentPhone : student.contactPhone;
        boolean contacts = showParentContacts && (!student.guardianName.isEmpty() || !phone.isEmpty());
        holder.contacts.setVisibility(contacts ? View.VISIBLE : View.GONE);
        if (contacts) {
            // With both guardian and phone the row reads "guardian · phone"; otherwise it shows
            // whichever one is present.
            holder.contacts.setText(phone.isEmpty() ? student.guardianName
                    : student.guardianName.isEmpty() ? phone : student.guardianName + " · " + phone);
        }
        // Visibility is set on every bind, shown or hidden, so a recycled row drops a balance it
        // showed before.
        holder.balance.setVisibility(showFinancialReport ? View.VISIBLE : View.GONE);
        if (showFinancialReport) {
            holder.balance.setText(AppUtils.formatRupee(student.balance));
            // A balance above zero is red; zero or below is green, so 0 shows green.
            holder.balance.setTextColor(context.getColor(student.balance > 0 ? R.color.red_500 : R.color.green_700));
        }
        // The lambda captures this bind's student, so a recycled holder opens the student it now
        // shows.
        holder.itemView.setOnClickListener(view -> openProfile(student));
    }

    /** Opens the profile of a student of this list, with what the row knows of it. */
    public void openProfile(AttendanceRecord student) {
        Intent intent = new Intent(context, StudentProfileActivity.class);
        intent.putExtra("student_id", student.studentId);
        // Only a StudentsDTO carries the raw JSON; other records send just the ID and the two
        // flags.
        if (student instanceof StudentsDTO) {
            intent.putExtra("student_data", ((StudentsDTO) student).json);
        }
        intent.putExtra("can_view_parent_contacts", showParentContacts);
        intent.putExtra("can_view_student_financial_report", showFinancialReport);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The views of a student row. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView classSection;
        public final TextView roll;
        public final TextView admission;
        public final TextView contacts;
        public final TextView balance;

        /**
         * Looks the views up once per holder, so binds do not repeat findViewById.
         */
        public RowHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvStudentName);
            classSection = itemView.findViewById(R.id.tvStudentClass);
            roll = itemView.findViewById(R.id.tvRollNumber);
            admission = itemView.findViewById(R.id.tvAdmissionNumber);
            contacts = itemView.findViewById(R.id.tvParentContact);
            balance = itemView.findViewById(R.id.tvBalance);
        }
    }
}
