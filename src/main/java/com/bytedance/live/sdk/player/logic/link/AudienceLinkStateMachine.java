/*
 * Drives the audience link state from a table of transitions: callers register rows of current
 * state, event type, new state and action with addTransition, then feed events to triggerEvent,
 * which applies the first row matching the current state. The state starts as UNKNOWN, so rows
 * leaving UNKNOWN are needed before any event can be handled. Each applied transition is reported
 * to the observer passed to the constructor.
 */
package com.bytedance.live.sdk.player.logic.link;

import android.util.Log;

import java.util.Vector;

public class AudienceLinkStateMachine {

    private static class Transition {
        private AudienceLinkState mCurrentState;
        private AudienceLinkEventType mEvent;
        private AudienceLinkState mNewState;
        private IAudienceLinkAction mAction;

        public Transition(AudienceLinkState state,
                          AudienceLinkEventType event,
                          AudienceLinkState newState,
                          IAudienceLinkAction action) {
            this.mCurrentState = state;
            this.mEvent = event;
            this.mNewState = newState;
            this.mAction = action;
        }
    }

    /**
     * Rows are searched in insertion order, so an earlier row with the same state and event type
     * shadows a later one.
     */
    private Vector<Transition> mTransitions = new Vector<>();
    private AudienceLinkEventObserver mObserver;
    private AudienceLinkState mState = AudienceLinkState.UNKNOWN;

    public AudienceLinkStateMachine(AudienceLinkEventObserver observer) {
        mObserver = observer;
    }

    public void addTransition(AudienceLinkState currentState,
                              AudienceLinkEventType event,
                              AudienceLinkState newState,
                              IAudienceLinkAction action) {
        mTransitions.add(new Transition(currentState, event, newState, action));
    }

    public AudienceLinkState getState() {
        return mState;
    }

    /**
     * A null event is ignored without logging; an event with no matching row, or whose
     * shouldHandle returns false, leaves the state unchanged and is logged as unhandled.
     */
    public void triggerEvent(IAudienceLinkEvent event) {
        if (event == null) {
            return;
        }
        boolean handled = false;
        for (int i = 0; i < mTransitions.size(); i++) {
            Transition t = mTransitions.elementAt(i);
            if (t.mCurrentState == mState &&
                t.mEvent == event.getEventType() &&
                event.shouldHandle()) {
                // The state is switched before the action runs, so an action that calls getState
                // already sees the new state; e.g. with a row (UNKNOWN, E, X, a), triggering E
                // sets X, runs a, then reports UNKNOWN to X.
                mState = t.mNewState;
                if (t.mAction != null) {
                    t.mAction.execute(event);
                }
                Log.i("link", "oldState=" + t.mCurrentState + " event=" + event.getEventType() + " newState=" + t.mNewState);
                handled = true;
                if (mObserver != null) {
                    mObserver.onAudienceLinkStateChanged(t.mCurrentState, t.mNewState);
                }
                // Stopping at the first match means one event causes at most one transition.
                break;
            }
        }
        if (!handled) {
            Log.e("link", "CurrentState=" + mState + " unhandled event=" + event.getEventType());
        }
    }

}
