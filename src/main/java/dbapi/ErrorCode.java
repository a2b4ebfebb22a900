package dbapi;

/** Why a database operation failed. */
public enum ErrorCode {
    /** The operation was cancelled, e.g. by a change of user. */
    CANCELLED,
    /** The system is not in the state the operation needs. */
    FAILED_PRECONDITION
}
