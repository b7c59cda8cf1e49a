/*
 * Builds fixed exercise sequences for the training levels, reading every name and description from
 * string resources through the stored Context. Each getter creates a new 16-entry ArrayList on
 * every call, so one caller's edits never reach another caller's list. There are two layouts.
 * Beginner, novice and advanced share one order of exercises. Intermediate and expert share
 * another order that adds massage, body turns and two zigzag entries. Levels mostly differ in the
 * third constructor argument.
 */
package app.training.plan;

import android.content.Context;

import com.valroria.saveeyes.R;

import app.training.model.TrainingExercise;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides the Context, so one instance can serve repeated plan requests;
 * TrainingState keeps it as its provider.
 */
public class TrainingPlans {

    /**
     * Must be non-null before any plan getter runs, because each entry calls getString on it and a
     * null fails on the first exercise; text comes from this context's resources.
     */
    public Context context;

    /**
     * Stores the given Context unchanged; nothing is read from it until a plan getter is called.
     */
    public TrainingPlans(Context context) {
        this.context = context;
    }

    // Plany treningowe w zależności od poziomu trudności
    public List<TrainingExercise> getBeginnerPlan() {
        // Entry order is the plan order: blinking sits at indices 0, 2, 7, 10 and 14, splitting
        // the other exercises into short runs, and index 15 is the closing entry.
        List<TrainingExercise> exercises = new ArrayList<>();
        // Blinking entries use R.drawable.morganie and 255 as the fourth argument in every plan;
        // only the third argument changes per level, 7 here.
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),7, 255, R.drawable.morganie));
        // A fifth argument of 0 is not a valid Android resource id, so entries like this one pass
        // no drawable id, unlike the blinking, vertical, arrows and zigzag entries.
        exercises.add(new TrainingExercise(context.getString(R.string.close_eyes_training_name), context.getString(R.string.close_eyes_description), 15, 2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),7, 255, R.drawable.morganie));
        // Focus change passes 2000 as the fourth argument here, while novice and advanced pass
        // 3000; it is the only exercise whose fourth argument differs between plans.
        exercises.add(new TrainingExercise(context.getString(R.string.focus_change_training_name), context.getString(R.string.focus_change_description_1),15, 2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.surveillance_training_name), context.getString(R.string.surveillance_description), 15, 2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.turn_body_blindly_training_name), context.getString(R.string.turn_body_blindly_description), 15, 2000, 0));
        // Vertical uses R.drawable.vertical with 625 as the fourth argument in every plan that
        // includes it.
        exercises.add(new TrainingExercise(context.getString(R.string.vertical_training_name), context.getString(R.string.vertical_description_1), 10, 625, R.drawable.vertical));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),7, 255, R.drawable.morganie));
        // Arrows pairs with R.drawable.strelki and 600 in all five plans.
        exercises.add(new TrainingExercise(context.getString(R.string.arrows_training_name), context.getString(R.string.arrows_training_description_1), 10, 600, R.drawable.strelki));
        // Pencil passes 3000 as the fourth argument wherever it appears; its third argument here
        // is 20.
        exercises.add(new TrainingExercise(context.getString(R.string.pencil_training_name), context.getString(R.string.pencil_description), 20, 3000,0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),7, 255, R.drawable.morganie));
        exercises.add(new TrainingExercise(context.getString(R.string.focus_change_training_name), context.getString(R.string.focus_change_description_1),15, 2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.surveillance_training_name), context.getString(R.string.surveillance_description), 15, 2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.turn_body_blindly_training_name), context.getString(R.string.turn_body_blindly_description), 15, 2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),7, 255, R.drawable.morganie));
        // Every plan ends with this same final entry (10, 2000, no drawable id), so only the first
        // 15 entries vary between levels.
        exercises.add(new TrainingExercise(context.getString(R.string.final_training_name), context.getString(R.string.final_description_1),10, 2000, 0));

        // TrainingState returns this plan for the EXPRESS difficulty.
        return exercises;
    }

    /**
     * Same order of 16 entries as the beginner plan, with larger third arguments: blinking gets 18
     * instead of 7, and close eyes, focus change, surveillance and blind body turn get 25 instead
     * of 15.
     */
    public List<TrainingExercise> getNovicePlan() {
        List<TrainingExercise> exercises = new ArrayList<>();
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),18, 255, R.drawable.morganie));
        exercises.add(new TrainingExercise(context.getString(R.string.close_eyes_training_name), context.getString(R.string.close_eyes_description), 25, 2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),18, 255, R.drawable.morganie));
        // Focus change passes 3000 here, not the 2000 used in the beginner plan.
        exercises.add(new TrainingExercise(context.getString(R.string.focus_change_training_name), context.getString(R.string.focus_change_description_1),25, 3000,0));
        exercises.add(new TrainingExercise(context.getString(R.string.surveillance_training_name), context.getString(R.string.surveillance_description), 25, 2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.turn_body_blindly_training_name), context.getString(R.string.turn_body_blindly_description), 25, 2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.vertical_training_name), context.getString(R.string.vertical_description_1), 20, 625, R.drawable.vertical));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),18, 255, R.drawable.morganie));
        // Arrows gets 14 here while vertical gets 20, whereas the beginner plan gives both 10, so
        // values are set per exercise rather than scaled by one factor per level.
        exercises.add(new TrainingExercise(context.getString(R.string.arrows_training_name), context.getString(R.string.arrows_training_description_1), 14, 600, R.drawable.strelki));
        exercises.add(new TrainingExercise(context.getString(R.string.pencil_training_name), context.getString(R.string.pencil_description), 25, 3000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),18, 255, R.drawable.morganie));
        exercises.add(new TrainingExercise(context.getString(R.string.focus_change_training_name), context.getString(R.string.focus_change_description_1),25, 3000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.surveillance_training_name), context.getString(R.string.surveillance_description), 25, 2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.turn_body_blindly_training_name), context.getString(R.string.turn_body_blindly_description), 25, 2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),18, 255, R.drawable.morganie));
        // The final entry stays at 10 even though the other novice values rose, matching every
        // other plan.
        exercises.add(new TrainingExercise(context.getString(R.string.final_training_name), context.getString(R.string.final_description_1), 10, 2000,0));

        return exercises;
    }

    /**
     * Uses the second layout: massage at index 2, body turns at 9 and two zigzag entries at 12 and
     * 13, with blinking at indices 0, 3, 5, 8, 11 and 14.
     */
    public List<TrainingExercise> getIntermediatePlan() {
        List<TrainingExercise> exercises = new ArrayList<>();
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),14, 255, R.drawable.morganie));
        exercises.add(new TrainingExercise(context.getString(R.string.close_eyes_training_name), context.getString(R.string.close_eyes_description), 25,2000, 0));
        // Massage passes 700 and a 0 drawable id in both plans that include it; its third argument
        // is 15 here.
        exercises.add(new TrainingExercise(context.getString(R.string.massage_training_name), context.getString(R.string.massage_description), 15, 700, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),14, 255, R.drawable.morganie));
        exercises.add(new TrainingExercise(context.getString(R.string.vertical_training_name), context.getString(R.string.vertical_description_1), 17,625, R.drawable.vertical));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),14, 255, R.drawable.morganie));
        exercises.add(new TrainingExercise(context.getString(R.string.arrows_training_name), context.getString(R.string.arrows_training_description_1),17, 600, R.drawable.strelki));
        // Surveillance gets 30 here, the largest third argument it takes in any plan.
        exercises.add(new TrainingExercise(context.getString(R.string.surveillance_training_name), context.getString(R.string.surveillance_description), 30,2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),14, 255, R.drawable.morganie));
        // Body turns appears only in this plan and the expert plan, with 3000 in both; its third
        // argument is 27 here and 30 there.
        exercises.add(new TrainingExercise(context.getString(R.string.body_turns_training_name), context.getString(R.string.body_turns_description), 27, 3000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.pencil_training_name), context.getString(R.string.pencil_description), 30, 3000,0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),14, 255, R.drawable.morganie));
        // Both zigzag entries share the name, 25 and 550, but description_1 pairs with
        // R.drawable.zigzagtwo and description_2 with R.drawable.zigzagone; keep each description
        // with its drawable when reordering.
        exercises.add(new TrainingExercise(context.getString(R.string.zigzag_training_name), context.getString(R.string.zigzag_description_1), 25,550, R.drawable.zigzagtwo));
        exercises.add(new TrainingExercise(context.getString(R.string.zigzag_training_name), context.getString(R.string.zigzag_description_2), 25,550, R.drawable.zigzagone));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),14, 255, R.drawable.morganie));
        // The closing entry is identical to the one in every other plan.
        exercises.add(new TrainingExercise(context.getString(R.string.final_training_name), context.getString(R.string.final_description_1), 10, 2000, 0));

        // TrainingState returns this plan for every difficulty other than EXPRESS and HARD.
        return exercises;
    }

    /**
     * Same order as the beginner and novice plans, with third arguments between those two levels:
     * blinking 12 against 7 and 18, close eyes 20 against 15 and 25.
     */
    public List<TrainingExercise> getAdvancedPlan() {
        List<TrainingExercise> exercises = new ArrayList<>();
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),12, 255, R.drawable.morganie));
        exercises.add(new TrainingExercise(context.getString(R.string.close_eyes_training_name), context.getString(R.string.close_eyes_description), 20,2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),12, 255, R.drawable.morganie));
        // Focus change passes 3000 here, as in the novice plan.
        exercises.add(new TrainingExercise(context.getString(R.string.focus_change_training_name), context.getString(R.string.focus_change_description_1),20, 3000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.surveillance_training_name), context.getString(R.string.surveillance_description), 20,2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.turn_body_blindly_training_name), context.getString(R.string.turn_body_blindly_description), 20,2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.vertical_training_name), context.getString(R.string.vertical_description_1), 14, 625, R.drawable.vertical));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),12, 255, R.drawable.morganie));
        exercises.add(new TrainingExercise(context.getString(R.string.arrows_training_name), context.getString(R.string.arrows_training_description_1),14, 600, R.drawable.strelki));
        // Pencil gets 20, the same value as in the beginner plan.
        exercises.add(new TrainingExercise(context.getString(R.string.pencil_training_name), context.getString(R.string.pencil_description),20, 3000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),12, 255, R.drawable.morganie));
        exercises.add(new TrainingExercise(context.getString(R.string.focus_change_training_name), context.getString(R.string.focus_change_description_1),20, 3000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.surveillance_training_name), context.getString(R.string.surveillance_description), 20,2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.turn_body_blindly_training_name), context.getString(R.string.turn_body_blindly_description), 20,2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),12, 255, R.drawable.morganie));
        // The final entry is again 10, 2000 and 0.
        exercises.add(new TrainingExercise(context.getString(R.string.final_training_name), context.getString(R.string.final_description_1), 10,2000, 0));
        return exercises;
    }

    /**
     * Mirrors the intermediate order entry by entry; only third arguments change, for example
     * blinking 10 instead of 14, body turns 30 instead of 27 and zigzag 20 instead of 25.
     */
    public List<TrainingExercise> getExpertPlan() {
        List<TrainingExercise> exercises = new ArrayList<>();
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),10, 255, R.drawable.morganie));
        exercises.add(new TrainingExercise(context.getString(R.string.close_eyes_training_name), context.getString(R.string.close_eyes_description), 20,2000, 0));
        // Massage gets 10 here, against 15 in the intermediate plan, with the same 700.
        exercises.add(new TrainingExercise(context.getString(R.string.massage_training_name), context.getString(R.string.massage_description), 10,700, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),10, 255, R.drawable.morganie));
        exercises.add(new TrainingExercise(context.getString(R.string.vertical_training_name), context.getString(R.string.vertical_description_1), 15,625, R.drawable.vertical));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),10, 255, R.drawable.morganie));
        exercises.add(new TrainingExercise(context.getString(R.string.arrows_training_name), context.getString(R.string.arrows_training_description_1), 15,600, R.drawable.strelki));
        exercises.add(new TrainingExercise(context.getString(R.string.surveillance_training_name), context.getString(R.string.surveillance_description), 20,2000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),10, 255, R.drawable.morganie));
        // Body turns at 30 is the largest third argument in this plan, above pencil at 25.
        exercises.add(new TrainingExercise(context.getString(R.string.body_turns_training_name), context.getString(R.string.body_turns_description), 30, 3000, 0));
        exercises.add(new TrainingExercise(context.getString(R.string.pencil_training_name), context.getString(R.string.pencil_description), 25, 3000,0));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),10, 255, R.drawable.morganie));
        // Same zigzag pairing as the intermediate plan, description_1 with zigzagtwo and
        // description_2 with zigzagone, both at 20 and 550.
        exercises.add(new TrainingExercise(context.getString(R.string.zigzag_training_name), context.getString(R.string.zigzag_description_1), 20, 550, R.drawable.zigzagtwo));
        exercises.add(new TrainingExercise(context.getString(R.string.zigzag_training_name), context.getString(R.string.zigzag_description_2), 20,550, R.drawable.zigzagone));
        exercises.add(new TrainingExercise(context.getString(R.string.blinking_training_name), context.getString(R.string.blinking_description_1),10, 255, R.drawable.morganie));
        exercises.add(new TrainingExercise(context.getString(R.string.final_training_name), context.getString(R.string.final_description_1),10, 2000, 0));
        // TrainingState returns this plan for the HARD difficulty.
        return exercises;
    }

}
