// Stand-in for the Google Direction library's com.akexorcist.googledirection.DirectionCallback
// (not served). Java, so that callers may override with nullable or non-null parameter types.
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.model.Direction;

public interface DirectionCallback {
    void onDirectionSuccess(Direction direction);

    void onDirectionFailure(Throwable t);
}
