package callbacks;

import com.banking.bankinglibrary.model.beans.PostLoginCondition;

/** An activity that walks the user through the post-login conditions; a fragment reports each one's status. */
public interface PostLoginConditionHandler {

    void updateConditionStatus(PostLoginCondition.PostLoginConditionType type,
                               PostLoginCondition.PostLoginConditionStatus status);
}
