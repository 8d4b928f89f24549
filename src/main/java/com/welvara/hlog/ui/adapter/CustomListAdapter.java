/*
 * Binds a list of Base rows to RecyclerView items for one screen kind, fixed by fragmentType at
 * construction. That one value picks both the layout and holder class in onCreateViewHolder and
 * the matching branch in onBindViewHolder. Every item in dataset must therefore be of the response
 * subclass that branch casts to, or binding throws ClassCastException. Course, assessment, survey
 * and fastest-finger-first rows read epoch-millisecond strings and show them as short dates. They
 * colour a status label by its text and the row background by whether the validity time has
 * passed. The optional click listener goes to every holder except the ILT trainings one.
 */
package com.welvara.hlog.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvara.hlog.R;
import com.welvara.hlog.model.FFFResponse;
import com.welvara.hlog.model.response.AssessmentsResponse;
import com.welvara.hlog.model.response.AudioResponse;
import com.welvara.hlog.model.response.Base;
import com.welvara.hlog.model.response.CourseResponse;
import com.welvara.hlog.model.response.ILTTrainingsResponse;
import com.welvara.hlog.model.response.KnowledgeCentre;
import com.welvara.hlog.model.response.MySurveysResponse;
import com.welvara.hlog.model.response.NotificationResponse;
import com.welvara.hlog.model.response.VideoResponse;
import com.welvara.hlog.ui.fragment.CoursesFragment;
import com.welvara.hlog.ui.fragment.ILTTrainingsFragment;
import com.welvara.hlog.ui.viewholder.AssessmentsAndCoursesViewHolder;
import com.welvara.hlog.ui.viewholder.AudioViewHolder;
import com.welvara.hlog.ui.viewholder.ILTTrainingsViewHolder;
import com.welvara.hlog.ui.viewholder.KnowledgeCentreViewHolder;
import com.welvara.hlog.ui.viewholder.NotificationViewHolder;
import com.welvara.hlog.ui.viewholder.VideoViewHolder;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CustomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for colour lookups and by Picasso during binding.
     */
    private Context mContext;
    /**
     * Kept as the caller's list rather than a copy, so later changes to it show up in getItemCount
     * and binding once the adapter is notified.
     */
    private ArrayList<Base> dataset;
    // Item kind: 1 notifications, 3 knowledge centre, 4 courses, 5 ILT trainings,
    // 6 assessments, 10 audio, 11 video, 77 fastest finger first, 611 surveys
    private int fragmentType;
    /**
     * Taken from the context once at construction and reused for every inflate.
     */
    private LayoutInflater inflater;
    /**
     * Null when the three-argument constructor is used, and then handed to the holders as null.
     */
    private View.OnClickListener mListener;

    public CustomListAdapter(Context context, ArrayList<Base> dataset, int fragmentType) {
        // Delegates with a null click listener.
        this(context,dataset,fragmentType,null);
    }

    public CustomListAdapter(Context context, ArrayList<Base> dataset, int fragmentType,View.OnClickListener listener) {

        this.mContext = context;
        this.dataset = dataset;
        this.fragmentType = fragmentType;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mListener=listener;
    }

    @Override
    public int getItemViewType(int position) {

        // The view type comes from each item's mType, but onCreateViewHolder ignores it and
        // decides by fragmentType alone. Differing mType values only keep recycled holders in
        // separate pools.
        return dataset.get(position).mType;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;

        // Layout and holder depend only on fragmentType, so all rows of one adapter share one
        // layout.
        if (fragmentType == 1) {

            itemView = inflater.inflate(R.layout.item_notification, parent, false);
            return new NotificationViewHolder(itemView,mListener);

        } else if (fragmentType == 4 || fragmentType == 6||fragmentType == 611||fragmentType == 77) {

            // Courses, assessments, surveys and fastest-finger-first rows share this layout and
            // holder; onBindViewHolder then fills it per type.
            itemView = inflater.inflate(R.layout.item_course_and_assessments, parent, false);
            return new AssessmentsAndCoursesViewHolder(itemView,mListener);
        } else if (fragmentType == 5) {

            itemView = inflater.inflate(R.layout.item_my_ilt_trainings, parent, false);
            // This holder is built without the click listener.
            return new ILTTrainingsViewHolder(itemView);
        }
        else if (fragmentType == 10) {

            itemView = inflater.inflate(R.layout.item_audio, parent, false);
            return new AudioViewHolder(itemView,mListener);

        } else if (fragmentType == 11) {

            itemView = inflater.inflate(R.layout.item_video, parent, false);
            return new VideoViewHolder(itemView,mListener);

        } else if (fragmentType == 3) {

            itemView = inflater.inflate(R.layout.item_knowledge_centre, parent, false);
            return new KnowledgeCentreViewHolder(itemView,mListener);

        }

        // Reached only when fragmentType matches none of the branches above.
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch casts both the holder and dataset.get(position) to the types its
        // fragmentType was given in onCreateViewHolder, so the two methods must keep the same
        // mapping.
        if (fragmentType == 1) {
            NotificationViewHolder holderNotification = (NotificationViewHolder) holder;
            NotificationResponse notificationResponse = (NotificationResponse) dataset.get(position);
            // The row position is stored as the view's tag, where code holding the view can read
            // it back with getTag().
            holderNotification.view.setTag(position);
            holderNotification.tvNotificationDate.setText(notificationResponse.date);
            holderNotification.tvNotificationHeading.setText(notificationResponse.name);
        } else if (fragmentType == 4) {

            AssessmentsAndCoursesViewHolder holderCourse = (AssessmentsAndCoursesViewHolder) holder;
            CourseResponse course = (CourseResponse) dataset.get(position);
            holderCourse.view.setTag(position);
            Log.d(CoursesFragment.class.getName(), course.status);
            holderCourse.tvStatus.setText(course.status);


            holderCourse.tvHeading.setText(course.name);
            // This pattern has two spaces between month and year, unlike the other branches. The
            // '' writes one literal apostrophe before the two-digit year. A new formatter is made
            // per bind, in the default locale and time zone.
            SimpleDateFormat df2= new SimpleDateFormat("d MMM  ''yy");
            // startdate and activetill hold epoch milliseconds as decimal strings; parseLong
            // throws NumberFormatException on anything else, including null or empty.
            Date startDate=new Date(Long.parseLong(course.startdate));
            holderCourse.tvStartDate.setText(String.format("Start : %s",df2.format(startDate)));
            Date endDate=new Date(Long.parseLong(course.activetill));
            holderCourse.tvEndDate.setText(String.format("Valid : %s",df2.format(endDate)));

            // Matching ignores case. "in progress" and "incomplete" share one colour, and
            // "Failed", "Expire" and any unlisted status all get fail_bg_color; e.g. "passed"
            // matches the "Passed" branch and gets greenEnd.
            if (course.status.equalsIgnoreCase("completed")) {
                holderCourse.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.pass_bg_color));
            }
            else if (course.status.equalsIgnoreCase("in progress" )) {
                holderCourse.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.colorIncomplete));
            }
            else if (course.status.equalsIgnoreCase("incomplete")) {
                holderCourse.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.colorIncomplete));
            }
            else if (course.status.equalsIgnoreCase("Not Started")) {
                holderCourse.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.take_test_bg_color));
            }

            else if (course.status.equalsIgnoreCase("absent")) {
                holderCourse.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.absent_bg_color));
            }

            else if (course.status.equalsIgnoreCase("Failed")) {
                holderCourse.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.fail_bg_color));
            }
            else if (course.status.equalsIgnoreCase("Expire")) {
                holderCourse.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.fail_bg_color));
            }
            else if (course.status.equalsIgnoreCase("Passed")) {
                holderCourse.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.greenEnd));
            }
            else {
                holderCourse.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.fail_bg_color));
            }
            // Only a non-blank activetill that is not the literal text "null" is compared with the
            // current time. Once that time has passed, the whole row takes the dissabled colour,
            // and before then nav_drawer_item_selected. If the test is skipped or parsing throws,
            // the row background is left as it was.
            if (course.activetill!=null && !course.activetill.trim().isEmpty() && !course.activetill.equals("null"))
                try {
                    // For example, activetill "1000" is one second after the epoch, which is
                    // before now, so the row takes the dissabled colour.
                    if(Long.parseLong(course.activetill)<System.currentTimeMillis())
                        holderCourse.llView.setBackgroundColor(mContext.getResources().getColor(R.color.dissabled));
                    else
                        holderCourse.llView.setBackgroundColor(mContext.getResources().getColor(R.color.nav_drawer_item_selected));
                }catch (Exception e){
                    e.printStackTrace();
                }
        } else if (fragmentType == 5) {

            ILTTrainingsViewHolder holderTraining = (ILTTrainingsViewHolder) holder;
            Log.d(ILTTrainingsFragment.TAG,"inside bindview holder");
            ILTTrainingsResponse training = (ILTTrainingsResponse) dataset.get(position);
            holderTraining.tvHeading.setText(training.name);
            holderTraining.tvSubHeading.setText(training.type);
            holderTraining.tvStatus.setText(training.status);
            holderTraining.tvFeedback.setText(training.feedback);
            holderTraining.tvPostTestScore.setText(training.score);
            // Unlike the other dated branches, the ILT start date is shown as received, without
            // parsing it as milliseconds.
            holderTraining.tvStartDate.setText(String.format("Start : %s", training.startdate));
            Log.d(ILTTrainingsFragment.TAG,"post score is : "+training.score);

            // ILT statuses use their own mapping: "scheduled" gets the pass colour, "absent" the
            // fail colour, and anything else take_test_bg_color.
            if (training.status.equalsIgnoreCase("scheduled")) {
                holderTraining.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.pass_bg_color));
            } else if (training.status.equalsIgnoreCase("absent")) {
                holderTraining.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.fail_bg_color));
            } else {
                holderTraining.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.take_test_bg_color));
            }
        }
        else if (fragmentType == 11) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            VideoResponse videoResponse = (VideoResponse) dataset.get(position);
            // Picasso loads the thumbnail URL off the main thread, and fit() scales it to the
            // ImageView's measured size, so the load waits until the view has been laid out.
            Picasso.with(mContext).load(videoResponse.thumbnail).fit().into(videoViewHolder.ivThumbnail);
            videoViewHolder.view.setTag(position);

            videoViewHolder.tvHeading.setText(videoResponse.name);
            // Duration is shown as received, with no formatting.
            videoViewHolder.tvDuration.setText(videoResponse.duration);
        }
        else if (fragmentType == 10) {
            AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
            AudioResponse audioResponse = (AudioResponse) dataset.get(position);
            audioViewHolder.view.setTag(position);
            audioViewHolder.tvHeading.setText(audioResponse.name);
            // Duration is shown as received, with no formatting.
            audioViewHolder.tvDuration.setText(audioResponse.duration);
        }
        else if (fragmentType == 6) {
            // Assessments, surveys (611) and fastest-finger-first (77) bind the same way. They
            // read starttime rather than startdate and match only "pass", "fail" and "absent", so
            // any other status gets take_test_bg_color.
            AssessmentsAndCoursesViewHolder assessmentsViewHolder = (AssessmentsAndCoursesViewHolder) holder;
            AssessmentsResponse assessment = (AssessmentsResponse) dataset.get(position);
            assessmentsViewHolder.tvHeading.setText(assessment.name);
            assessmentsViewHolder.tvStatus.setText(assessment.status);
            assessmentsViewHolder.view.setTag(position);
            // One space between month and year here, with the same apostrophe before the two-digit
            // year.
            SimpleDateFormat df2= new SimpleDateFormat("d MMM ''yy");
            Date startDate=new Date(Long.parseLong(assessment.starttime));
            assessmentsViewHolder.tvStartDate.setText(String.format("Start : %s",df2.format(startDate)));
            Date endDate=new Date(Long.parseLong(assessment.activetill));
            assessmentsViewHolder.tvEndDate.setText(String.format("Valid : %s",df2.format(endDate)));


            if (assessment.status.equalsIgnoreCase("pass")) {
                assessmentsViewHolder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.pass_bg_color));
            } else if (assessment.status.equalsIgnoreCase("fail")) {
                assessmentsViewHolder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.fail_bg_color));
            } else if (assessment.status.equalsIgnoreCase("absent")) {
                assessmentsViewHolder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.absent_bg_color));
            } else {
                assessmentsViewHolder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.take_test_bg_color));
            }
            // Same expiry rule as for courses: only a usable activetill can change the row
            // background.
            if (assessment.activetill!=null && !assessment.activetill.trim().isEmpty()&& !assessment.activetill.equals("null"))
                try {
                    if(Long.parseLong(assessment.activetill)<System.currentTimeMillis())
                        assessmentsViewHolder.llView.setBackgroundColor(mContext.getResources().getColor(R.color.dissabled));
                    else
                        assessmentsViewHolder.llView.setBackgroundColor(mContext.getResources().getColor(R.color.nav_drawer_item_selected));
                }catch (Exception e){
                    e.printStackTrace();
                }
        }
        else if (fragmentType == 611) {
            // Same binding as assessments, with MySurveysResponse items.
            AssessmentsAndCoursesViewHolder surveyViewHolder = (AssessmentsAndCoursesViewHolder) holder;
            MySurveysResponse survey = (MySurveysResponse) dataset.get(position);
            surveyViewHolder.tvHeading.setText(survey.name);
            surveyViewHolder.tvStatus.setText(survey.status);
            surveyViewHolder.view.setTag(position);
            SimpleDateFormat df2= new SimpleDateFormat("d MMM ''yy");
            Date startDate=new Date(Long.parseLong(survey.starttime));
            surveyViewHolder.tvStartDate.setText(String.format("Start : %s",df2.format(startDate)));
            Date endDate=new Date(Long.parseLong(survey.activetill));
            surveyViewHolder.tvEndDate.setText(String.format("Valid : %s",df2.format(endDate)));


            if (survey.status.equalsIgnoreCase("pass")) {
                surveyViewHolder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.pass_bg_color));
            } else if (survey.status.equalsIgnoreCase("fail")) {
                surveyViewHolder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.fail_bg_color));
            } else if (survey.status.equalsIgnoreCase("absent")) {
                surveyViewHolder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.absent_bg_color));
            } else {
                surveyViewHolder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.take_test_bg_color));
            }
            if (survey.activetill!=null && !survey.activetill.trim().isEmpty()&& !survey.activetill.equals("null"))
                try {
                    if(Long.parseLong(survey.activetill)<System.currentTimeMillis())
                        surveyViewHolder.llView.setBackgroundColor(mContext.getResources().getColor(R.color.dissabled));
                    else
                        surveyViewHolder.llView.setBackgroundColor(mContext.getResources().getColor(R.color.nav_drawer_item_selected));
                }catch (Exception e){
                    e.printStackTrace();
                }
        }
        else  if (fragmentType == 77) {
            AssessmentsAndCoursesViewHolder assessmentsViewHolder = (AssessmentsAndCoursesViewHolder) holder;
            // Same binding as assessments, with FFFResponse items.
            FFFResponse assessment = (FFFResponse) dataset.get(position);
            assessmentsViewHolder.tvHeading.setText(assessment.name);
            assessmentsViewHolder.tvStatus.setText(assessment.status);
            assessmentsViewHolder.view.setTag(position);
            SimpleDateFormat df2= new SimpleDateFormat("d MMM ''yy");
            Date startDate=new Date(Long.parseLong(assessment.starttime));
            assessmentsViewHolder.tvStartDate.setText(String.format("Start : %s",df2.format(startDate)));
            Date endDate=new Date(Long.parseLong(assessment.activetill));
            assessmentsViewHolder.tvEndDate.setText(String.format("Valid : %s",df2.format(endDate)));


            if (assessment.status.equalsIgnoreCase("pass")) {
                assessmentsViewHolder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.pass_bg_color));
            } else if (assessment.status.equalsIgnoreCase("fail")) {
                assessmentsViewHolder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.fail_bg_color));
            } else if (assessment.status.equalsIgnoreCase("absent")) {
                assessmentsViewHolder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.absent_bg_color));
            } else {
                assessmentsViewHolder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.take_test_bg_color));
            }
            if (assessment.activetill!=null && !assessment.activetill.trim().isEmpty()&& !assessment.activetill.equals("null"))
                try {
                    if(Long.parseLong(assessment.activetill)<System.currentTimeMillis())
                        assessmentsViewHolder.llView.setBackgroundColor(mContext.getResources().getColor(R.color.dissabled));
                    else
                        assessmentsViewHolder.llView.setBackgroundColor(mContext.getResources().getColor(R.color.nav_drawer_item_selected));
                }catch (Exception e){
                    e.printStackTrace();
                }
        }
        else if (fragmentType == 3) {

            KnowledgeCentreViewHolder knowledgeCentreViewHolder = (KnowledgeCentreViewHolder) holder;
            KnowledgeCentre knowledgeCentre = (KnowledgeCentre) dataset.get(position);
            knowledgeCentreViewHolder.tvKnowledgeCentreHeading.setText(knowledgeCentre.name);
            // The position tag is set here as in the other branches, while the icon depends only
            // on the file name.
            knowledgeCentreViewHolder.view.setTag(position);
            // The match is case-sensitive, and ".pdf" is tested first. "notes.docx" contains
            // ".doc", so it gets the word icon. A name with neither shows no icon.
            if(knowledgeCentre.name.contains(".pdf"))
                knowledgeCentreViewHolder.ivKnowledgeCentreAction.setImageResource(R.drawable.pdf);
            else if(knowledgeCentre.name.contains(".doc"))
                knowledgeCentreViewHolder.ivKnowledgeCentreAction.setImageResource(R.drawable.word);
            else
                knowledgeCentreViewHolder.ivKnowledgeCentreAction.setImageDrawable(null);

        }
    }


    @Override
    public int getItemCount() {

        // Counts the whole list; this adapter does no filtering.
        return dataset.size();
    }
}
