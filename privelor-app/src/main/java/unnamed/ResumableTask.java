/*
 * Runnable driven through takeOver: the first call runs the task, later calls while started do
 * nothing, and once paused they run the stored resume action. reset returns it to the initial
 * state so the next takeOver runs it again.
 */
package unnamed;

public abstract class ResumableTask implements Runnable {
  private static final byte STATE_INITIAL = 0;
  private static final byte STATE_STARTED = 1;
  private static final byte STATE_PAUSED = 2;

  private byte state = STATE_INITIAL;
  private Runnable resumeAction;

  public void takeOver() {
    takeOver(null);
  }

  public void takeOver(Runnable resumeAction) {
    // A null argument keeps any action set earlier.
    if (resumeAction != null) this.resumeAction = resumeAction;

    switch (state) {
      case STATE_INITIAL:
        state = STATE_STARTED;
        run();
        break;
      case STATE_PAUSED:
        resume();
        break;
      default:
        /* Intentionally left blank */
    }
  }

  public void reset() {
    state = STATE_INITIAL;
  }

  /**
   * Runs the resume action if one is set and leaves the state paused, so later takeOver calls keep
   * going through resume.
   */
  public void resume() {
    if (resumeAction != null) resumeAction.run();
    state = STATE_PAUSED;
  }

  public void setResumeAction(Runnable resumeAction) {
    this.resumeAction = resumeAction;
  }
}
