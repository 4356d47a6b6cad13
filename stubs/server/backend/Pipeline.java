package backend;

/**
 * Stand-in for the app's backend: the states of an application (table "applications": appl_id,
 * job_id, role_id, user_id = the artist, poster_id, status, price in cents, ...) as a casting goes
 * on, shared by the areas that move it (notices, casting, applying, signing, fees, work, ratings).
 * A notice is a row of table "jobs" (job_id, user_id = the poster, roles [{role_id, ...}], ...).
 */
public final class Pipeline {
    /** The poster turned the applicant down (jobsSelectRoleUser). */
    public static final int REJECTED = -1;
    /** The artist or the poster cancelled. */
    public static final int CANCELLED = -2;
    /** Applied for a role (jobsApply), or invited and answered; the poster has not chosen yet. */
    public static final int APPLIED = 0;
    /** Chosen as a candidate for the role (jobsSelectRoleUser). */
    public static final int CANDIDATE = 1;
    /** The poster sent the cooperation demand and contract (policySignCooperationDemand). */
    public static final int INTENTION = 2;
    /** The artist confirmed the intention order (jobsAgreeCooperation). */
    public static final int CONFIRMED = 3;
    /** The artist signed the contract (policySignCooperation). */
    public static final int ARTIST_SIGNED = 4;
    /** The poster signed too (jobsSignCooperation); the 30 % prepayment is due. */
    public static final int SIGNED = 5;
    /** The prepayment is paid; the 70 % balance is due before work can start. */
    public static final int PREPAID = 6;
    /** The balance is paid: the poster can show the start QR code. */
    public static final int PAID = 7;
    /** The artist scanned the QR code: working. */
    public static final int WORKING = 8;
    /** The work has ended; both sides can rate. */
    public static final int ENDED = 9;

    private Pipeline() {
    }
}
