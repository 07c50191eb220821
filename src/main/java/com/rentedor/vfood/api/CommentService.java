/*
 * Task runner for comment actions; each method wraps two strings in an array and hands them, a
 * matching comment job and a string key to the inherited execute.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;

public final class CommentService extends TaskRunner {
    public final void getCommentInfo(int id, Callback callback, String username, String session) {
        // The key appends the id, e.g. 42 gives "get_cmt_info_by_id42"; only username and session
        // reach the job.
        execute("get_cmt_info_by_id" + id, callback, new GetCommentCall(this), new String[] {username, session});
    }

    public final void deleteComment(String id, String session, Callback callback) {
        // Fixed key "delete_comment0" whatever the id; here the id is the job's first argument.
        execute("delete_comment0", callback, new DeleteCommentCall(this), new String[] {id, session});
    }

    public final void likeComment(int id, String username, String session, Callback callback) {
        execute("like_comment" + id, callback, new LikeCommentCall(this), new String[] {username, session});
    }

    public final void dislikeComment(int id, String username, String session, Callback callback) {
        execute("dislike_comment" + id, callback, new DislikeCommentCall(this), new String[] {username, session});
    }

    public final void forwardComment(int id, String username, String session, Callback callback) {
        execute("forward_comment" + id, callback, new ForwardCommentCall(this), new String[] {username, session});
    }
}
