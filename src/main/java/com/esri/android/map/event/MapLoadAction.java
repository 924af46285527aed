package com.esri.android.map.event;

/**
 * Represents the action that allows user to control how to load the WebMap and
 * its layers.
 * <p>
 * The possible actions are:
 * <p>
 * {@link MapLoadAction.Action#CANCEL_OPEN}: Cancel opening the WebMap.
 * </p>
 * {@link MapLoadAction.Action#CONTINUE_OPEN_AND_SKIP_CURRENT_LAYER}: Skip the
 *        current layer and continue opening the WebMap.
 * </p>
 * {@link MapLoadAction.Action#CONTINUE_OPEN_WITH_THE_PARAMETER}: refer the
 * description of {@link OnWebMapLoadListener#onWebMapLoadError} method
 * </p>
 */
public class MapLoadAction<V> {
  /**
   * Either field may be null, since the constructor does no checks.
   */
  private final Action action;
  private final V parameter;
  public MapLoadAction(Action action, V parameter) {
    super();
    this.action = action;
    this.parameter = parameter;
  }

  public Action getAction() {
    return action;
  }

  /**
   * The meaning of the parameter depends on the action. It is used with
   * CONTINUE_OPEN_WITH_THE_PARAMETER, and OnWebMapLoadListener returns it typed as
   * UserCredentials.
   */
  public V getParameter() {
    return parameter;
  }

  public static enum Action {
    /**
     * Cancel the WebMap opening
     */
    CANCEL_OPEN,
    /**
     * Skip the current layer and continue the WebMap opening
     */
    CONTINUE_OPEN_AND_SKIP_CURRENT_LAYER,
    /**
     * Open the WebMap with the specified parameter.
     */
    CONTINUE_OPEN_WITH_THE_PARAMETER
  }
}
