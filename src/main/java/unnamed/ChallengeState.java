package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The self-attendance camera challenge: the server's steps in order ("open", "closed",
 * "turn_positive", "turn_negative", "center", "selfie") and how many of them the teacher has
 * passed. After the last step the current step is "done".
 */
public final class ChallengeState {
    public final List<String> steps;
    public volatile int stepIndex;

    public ChallengeState(List<String> steps) {
        // Copied, so later changes to the caller's list leave the steps alone.
        this.steps = new ArrayList<>(steps);
    }

    public String currentStep() {
        // Read once, so the bound check and get use the same index.
        int index = stepIndex;
        return index < steps.size() ? steps.get(index) : "done";
    }

    /** Marks the current step passed; returns the step that is current afterwards. */
    public String advance() {
        // Stops at steps.size(), so advancing past the last step keeps returning "done".
        if (stepIndex < steps.size()) stepIndex++;
        return currentStep();
    }
}
