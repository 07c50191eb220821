/*
 * Job behind CommentService.deleteComment: it takes the comment id and session from the String
 * array and returns the static CommentApi2.isRequestSuccessful result for them.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.CommentApi2;

final class DeleteCommentCall implements Job {
    final CommentService owner;

    DeleteCommentCall(CommentService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        String[] arr = (String[]) args;
        // an instance is built although the call below is static
        new CommentApi2();
        return CommentApi2.isRequestSuccessful(arr[0], arr[1]);
    }
}
