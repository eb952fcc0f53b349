package loaderror

// One concept, one type: the load error action is loaderrors.ErrorAction.
typealias LoadErrorAction = loaderrors.ErrorAction
