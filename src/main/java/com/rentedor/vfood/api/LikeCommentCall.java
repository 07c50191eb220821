/*
 * Job behind CommentService.likeComment: it sends username and session to the static
 * CommentApi2.postFavorite and returns null, so any result of that call is not handed on.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.CommentApi2;

final class LikeCommentCall implements Job {
    final CommentService owner;

    LikeCommentCall(CommentService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        String[] arr = (String[]) args;
        // an instance is built although the call below is static
        new CommentApi2();
        CommentApi2.postFavorite(arr[0], arr[1]);
        return null;
    }
}
