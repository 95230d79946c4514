// Stand-in for AgentWeb's WebLifeCycle, written from this app's calls.
package com.just.agentweb;

/**
 * Follows the activity's life cycle: pauses and resumes the web view, and destroys it.
 */
public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
