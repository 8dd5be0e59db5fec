/*
 * Turns a stroke, given as a sequence of integer points, into a compact description and a list of
 * candidate integer codes. begin records the first point, addPoint feeds each later point, and
 * setEnd closes the stroke. Together they grow a bounding box and, from the heading changes
 * between points at least five pixels apart, a string of turn digits. After setEnd, getCodes
 * combines those digits with the start-to-end direction and a straightness ratio and looks them up
 * in a nested table. encode joins that result with a size class and the direction toward an
 * optional reference stroke set by setReference, and the main logic described here runs while the
 * static ResultPanel.flowState is zero.
 */
package com.incors.model;

import com.incors.font.VectorFont;

import java.awt.Point;
import java.awt.geom.Point2D;

public class StrokeTrack {
    public static final int STATE_IDLE = 0x1;
    public static final int STATE_DRAWING = 0x2;
    public static final int STATE_PAUSED = 0x3;
    public static final int STATE_DONE = 0x4;
    /**
     * Thresholds for getSizeClass, in pixels of box diagonal: 150 / 3 is 50, so the steps are 50,
     * 100 and 150, and a diagonal of 150 or more yields 4, one past LEVEL_HIGH.
     */
    final static int LENGTH_SHORT = 150 / 3;
    final static int LENGTH_MEDIUM = 2 * LENGTH_SHORT;
    final static int LENGTH_LONG = LENGTH_MEDIUM + LENGTH_SHORT;
    /**
     * Levels returned by getSizeClass, getDistanceClass and getRelation; the first two can also
     * return the unnamed value 4 for their longest class.
     */
    public final static int LEVEL_LOW = 0x1;
    public final static int LEVEL_MID = 0x2;
    public final static int LEVEL_HIGH = 0x3;
    /**
     * getRelation compares the center distance, divided by the larger span, against these two
     * limits: under 0.2 is LEVEL_LOW, under 0.4 is LEVEL_MID, and anything else is LEVEL_HIGH.
     */
    static final double NEAR_RATIO = 0.2; // distance / span
    static final double CLOSE_RATIO = 0.4;
    /**
     * Direction codes share these values, but sectorTo and getDirection map angles to them
     * differently: a target straight to the right is SECTOR_5 for sectorTo, while a stroke heading
     * right is SECTOR_1 for getDirection. SECTOR_NONE means the two points coincide and have no
     * heading.
     */
    final static int SECTOR_NONE = 0;
    final static int SECTOR_7 = 7;
    final static int SECTOR_8 = 8;
    final static int SECTOR_1 = 1;
    final static int SECTOR_2 = 2;
    final static int SECTOR_3 = 3;
    final static int SECTOR_4 = 4;
    final static int SECTOR_5 = 5;
    final static int SECTOR_6 = 6;
    /**
     * Same 50, 100 and 150 steps as the LENGTH constants, but getDistanceClass applies them to the
     * start-to-end distance instead of the box diagonal.
     */
    final static int CLASS_SHORT = 150 / 3;
    final static int CLASS_MEDIUM = 2 * CLASS_SHORT;
    final static int CLASS_LONG = CLASS_MEDIUM + CLASS_SHORT;
    /**
     * Minimum truncated distance in pixels from the last accepted point before addPoint treats a
     * new point as a step; a move of 4.9 truncates to 4 and is not a step.
     */
    final static int MIN_STEP = 5;
    /**
     * Turn digits from angleSector, appended in the order the turns are detected; getCodes reads
     * them as a number with a leading 1.
     */
    StringBuffer path = new StringBuffer();
    /**
     * Bounding box of every point passed to begin, addPoint and setEnd, including points too close
     * to count as steps.
     */
    int minX = 0, minY = 0, maxX = 0, maxY = 0;
    /**
     * Last accepted step point. It moves only when a step of at least MIN_STEP is taken, so a run
     * of small moves adds up until the total crosses that distance.
     */
    int lastX = 0, lastY = 0;
    /**
     * Start and end points drive getDirection, getDistanceClass and getStraightness; the end is
     * only set by setEnd.
     */
    int startX = 0, startY = 0;
    int endX = 0, endY = 0;
    long sumX = 0, sumY = 0;
    /**
     * sumTurn is the signed heading change accumulated since the last emitted turn, smoothedTurn
     * follows it with a lag, and peakTurn holds the extreme smoothed value of the turn in
     * progress.
     */
    double sumTurn = 0, smoothedPrev = 0, smoothedTurn = 0, peakTurn = 0;
    /**
     * Heading of the latest step and of the one before it, in degrees from angleBetween, together
     * with the wrapped difference between them.
     */
    double currentAngle = 0, previousAngle = 0, angleDelta = 0;
    /**
     * Number of accepted steps; the first step only sets a heading because there is no earlier
     * heading to turn from.
     */
    int pointCount = 0;
    /**
     * Other stroke used by the relation methods; it stays null until setReference, and each of
     * those methods returns a fixed value while it is null.
     */
    StrokeTrack reference;

    /**
     * Every field starts at zero, so begin has to be called before addPoint; otherwise the
     * bounding box already contains the origin.
     */
    public StrokeTrack() {
        int flag = ResultPanel.flowState;
        if (flag != 0) VectorFont.instanceCount++;
    } // end of StrokeTrack

    /**
     * Collapses the bounding box onto the first point and makes that point both the start and the
     * last step point. It does not clear path, pointCount or the turn sums, so calling begin again
     * on the same object keeps the turns found earlier.
     */
    public void begin(int x, int y) {
        startX = lastX = maxX = minX = x;
        startY = lastY = maxY = minY = y;
    } // end of begin

    /**
     * Midpoint of the bounding box using int division, which truncates toward zero: a box from 3
     * to 6 gives 4, and one from -3 to 0 gives -1.
     */
    public Point center() {
        int px = (maxX + minX) / 2;
        int py = (maxY + minY) / 2;
        Point p = new Point(px, py);
        return p;
    } // end of center

    /**
     * Maps the heading from this box's center to p into eight 45-degree sectors centered on
     * multiples of 45 degrees. angleBetween treats y as growing downward, so p straight to the
     * right is 0 degrees and SECTOR_5. Straight below is 90 and SECTOR_7, straight above is -90
     * and SECTOR_3, and straight left is 180 and SECTOR_1.
     */
    public int sectorTo(Point p) {
        Point ref = center();
        int x1 = (int) ref.getX();
        int y1 = (int) ref.getY();
        int x2 = (int) p.getX();
        int y2 = (int) p.getY();
        // Coinciding points have no heading, so SECTOR_NONE is returned before angleBetween is
        // called, since that method would report 90 for them.
        if (x1 == x2 && y1 == y2) return SECTOR_NONE;
        // step over 0 by 45 degree
        double angle = angleBetween(x1, y1, x2, y2);
        // Both ends of the range fall into SECTOR_1, below -157.5 here and at or above 157.5 at
        // the end, because -180 and 180 are the same heading.
        if (angle < -157.5) return SECTOR_1;
        if (angle < -112.5) return SECTOR_2;
        if (angle < -67.5) return SECTOR_3;
        if (angle < -22.5) return SECTOR_4;
        if (angle < 22.5) return SECTOR_5;
        if (angle < 67.5) return SECTOR_6;
        if (angle < 112.5) return SECTOR_7;
        if (angle < 157.5) return SECTOR_8;
        return SECTOR_1;
    } // end of sectorTo

    /**
     * Feeds one point. A step shorter than MIN_STEP only widens the bounding box; a longer one
     * also updates the heading, the turn detector and the coordinate sums. The detector appends a
     * digit to path once the smoothed heading change has gone past ±25 degrees, peaked, and then
     * fallen back more than 25 degrees from that peak.
     */
    public void addPoint(int x, int y) {
        int flag = ResultPanel.flowState;
        // The distance is truncated to int before it is compared with MIN_STEP.
        int step = (int) Point2D.distance(x, y, lastX, lastY);
        if (flag != 0) {
            // alternate path taken while the shared flag is set
            if (step > MIN_STEP) {
                maxY = y;
            }
            if (y < minY) {
                minY = y;
            }
            return;
        }
        if (step >= MIN_STEP) {
            pointCount++;
            // The heading is measured from the last accepted point, so successive headings
            // describe the stroke at MIN_STEP spacing rather than at every raw point.
            currentAngle = angleBetween(lastX, lastY, x, y);
            // The first step has no earlier heading, so its change is zero.
            if (pointCount == 1) {
                angleDelta = 0;
            } else {
                // Wrapping keeps a turn across the 180-degree seam small: going from a heading of
                // 170 to -170 gives a raw difference of -340, which becomes 20.
                angleDelta = normalizeAngleDiff(previousAngle, currentAngle);
            }
            // Saved after the difference is taken so that the next step compares against this
            // heading.
            previousAngle = currentAngle;
            // Both sums start at zero on the first step, so turn detection counts from the first
            // heading.
            if (pointCount == 1) {
                sumTurn = 0;
                smoothedTurn = 0;
            } else {
                sumTurn += angleDelta;
                // Exponential smoothing that moves a third of the way toward sumTurn on each step.
                // After a sudden 30-degree turn with smoothedTurn at 0, it reads 10, 16.7, 21.1,
                // 24.1 and then 26.1, crossing 25 on the fifth step, so short zigzags are damped.
                smoothedTurn = 2 * smoothedTurn / 3 + 1 * sumTurn / 3;
            }
            // While the stroke turns positively beyond 25 degrees, peakTurn keeps the largest
            // smoothed value. The turn counts as finished once the smoothed value drops more than
            // 25 below that peak, which in this branch needs a peak above 50.
            if (smoothedTurn > 25) {
                if (smoothedTurn > peakTurn) {
                    peakTurn = smoothedTurn;
                } else if (peakTurn - smoothedTurn > 25) {
                    // The digit records the size of the peak; for example, a peak of 100 degrees
                    // appends 1.
                    path.append(angleSector(peakTurn));
                    // Subtracting the peak from both sums rebases them, so the next turn is
                    // measured from the heading reached after this one; peakTurn then restarts at
                    // the rebased smoothed value.
                    smoothedTurn -= peakTurn;
                    sumTurn -= peakTurn;
                    peakTurn = smoothedTurn;
                }
            } else if (smoothedTurn < -25) {
                if (smoothedTurn < peakTurn) {
                    peakTurn = smoothedTurn;
                } else if (smoothedTurn - peakTurn > 25) {
                    path.append(angleSector(peakTurn));
                    smoothedTurn -= peakTurn;
                    sumTurn -= peakTurn;
                    peakTurn = smoothedTurn;
                }
            } else {
                // Inside the ±25 band no turn is in progress, so the peak simply follows the
                // smoothed value.
                peakTurn = smoothedTurn;
            }
            // Only accepted steps move the last point, which is why small moves add up.
            lastX = x;
            lastY = y;

            sumX += x;
            sumY += y;
        }
        // The box grows for every point, including points too close to be steps.
        if (x > maxX) {
            maxX = x;
        }
        if (x < minX) {
            minX = x;
        }
        if (y > maxY) {
            maxY = y;
        }
        if (y < minY) {
            minY = y;
        }
    } // end of addPoint

    /**
     * Closes the stroke: records the end point, flushes a turn still in progress, and widens the
     * box so that start and end both lie inside it. A pending peak beyond ±25 is emitted even
     * though the smoothed value never fell back 25 degrees from it. peakTurn is not cleared here,
     * so a second call would append the same digit again.
     */
    public void setEnd(int x, int y) {
        endX = x;
        endY = y;
        if ((peakTurn > 25) || (peakTurn < -25)) {
            path.append(angleSector(peakTurn));
        }
        if (x > maxX) {
            maxX = x;
        }
        if (x < minX) {
            minX = x;
        }
        if (y > maxY) {
            maxY = y;
        }
        if (y < minY) {
            minY = y;
        }
    } // end of setEnd

    /**
     * Length of the bounding box diagonal, truncated to int; a 30 by 40 box gives 50.
     */
    public int getSpan() {
        return ((int) Math.sqrt(Math.pow(maxX - minX, 2) + Math.pow(maxY - minY, 2)));
    } // getSpan

    /**
     * Classifies the box diagonal in 50-pixel steps: under 50 is LEVEL_LOW, under 100 is
     * LEVEL_MID, under 150 is LEVEL_HIGH, and anything larger is 4. A 60 by 80 box has a diagonal
     * of exactly 100 and so is LEVEL_HIGH.
     */
    public int getSizeClass() {
        // Unlike getSpan, the diagonal here is compared before any truncation, so 99.9 still
        // counts as under 100.
        double diagonal = Math.sqrt(Math.pow(maxX - minX, 2) + Math.pow(maxY - minY, 2));
        if (diagonal < LENGTH_SHORT) {
            return LEVEL_LOW;
        }
        if (diagonal < LENGTH_MEDIUM) {
            return LEVEL_MID;
        }
        if (diagonal < LENGTH_LONG) {
            return LEVEL_HIGH;
        }
        return 4;
    } // end of getSizeClass

    /**
     * Buckets the heading from start to end into eight directions. On screen, SECTOR_1 heads
     * right, SECTOR_3 down, SECTOR_5 left and SECTOR_7 up, with the even codes for the diagonals
     * between them. Boundary values go to the diagonals: 20 and 70 give SECTOR_2, -20 and -70 give
     * SECTOR_8, 110 and 160 give SECTOR_4, and -110 and -160 give SECTOR_6.
     */
    public int getDirection() {
        // A stroke whose end equals its start, such as a closed loop, has no direction.
        if (startX == endX && startY == endY) {
            return SECTOR_NONE;
        }
        double angle = angleBetween(startX, startY, endX, endY);
        // Range +/- 180 degrees
        if (angle > -20 && angle < 20) { // 0 degrees
            return SECTOR_1;
        } else if (angle >= 20 && angle <= 70) { // 45 degrees
            return SECTOR_2;
        } else if (angle > 70 && angle < 110) { // 90 degrees
            return SECTOR_3;
        } else if (angle >= 100 && angle <= 160) { // 135 degrees
            return SECTOR_4;
        } else if (angle > 160 || angle < -160) { // +/-180 degrees
            return SECTOR_5;
        } else if (angle >= -160 && angle <= -110) { // -135 degrees
            return SECTOR_6;
        } else if (angle > -110 && angle < -70) { // -90 degrees
            return SECTOR_7;
        } else if (angle >= -70 && angle <= -20) { // -45 degrees
            return SECTOR_8;
        } else {
            return SECTOR_NONE;
        }
    } // end of getDirection

    /**
     * Same 50, 100 and 150 bucketing as getSizeClass, but on the truncated start-to-end distance,
     * so a closed loop of any size is LEVEL_LOW.
     */
    public int getDistanceClass() {
        int length = (int) java.awt.geom.Point2D.distance(startX, startY, endX, endY);
        if (length < CLASS_SHORT) {
            return LEVEL_LOW;
        }
        if (length < CLASS_MEDIUM) {
            return LEVEL_MID;
        }
        if (length < CLASS_LONG) {
            return LEVEL_HIGH;
        }
        return 4;
    } // end of getDistanceClass

    /**
     * Ratio of the straight start-to-end distance to the box diagonal. After setEnd it is at most
     * 1, since begin and setEnd put both ends inside the box and truncating the distance only
     * lowers it. A straight line scores about 1. A U from (0,0) down to (0,100), across to
     * (100,100) and up to (100,0) scores 100 / 141.4, about 0.71.
     */
    public double getStraightness() {
        int length = (int) java.awt.geom.Point2D.distance(startX, startY, endX, endY);
        // A zero distance returns 0 before any division, which also covers a single-point stroke
        // whose box diagonal is 0.
        if (length == 0) {
            return 0;
        }
        return ((double) length / Math.sqrt(Math.pow(maxX - minX, 2) + Math.pow(maxY - minY, 2)));
    } // end of getStraightness

    /**
     * Turns a peak turn angle into one digit: 0 to 4 for positive turns and 5 to 9 for negative
     * ones, using the same bands mirrored, with limits of 60, 135, 225 and 315 degrees in size. A
     * turn of 90 gives 1, -90 gives 6, 180 gives 2, and -400 gives 9.
     */
    private int angleSector(double angle) {
        if (angle >= 0) {
            if (angle < 60) {
                return 0;
            }
            if (angle < 135) {
                return 1;
            }
            if (angle < 225) {
                return 2;
            }
            if (angle < 315) {
                return 3;
            }
            return 4;
        } else {
            // Negative turns use the same limits with flipped signs, so each digit from 5 to 9 is
            // the mirror of the digit five below it.
            if (angle > -60) {
                return 5;
            }
            if (angle > -135) {
                return 6;
            }
            if (angle > -225) {
                return 7;
            }
            if (angle > -315) {
                return 8;
            }
            return 9;
        }
    } // end of angleSector

    /**
     * Heading in degrees from (x1, y1) to (x2, y2), with y growing downward: right is 0, down is
     * 90, up is -90 and left is 180. Results lie above -180 and up to 180. The method is static
     * and shared by the turn tracker, sectorTo and getDirection.
     */
    public static final double angleBetween(int x1, int y1, int x2, int y2) {
        double result;
        int flag = ResultPanel.flowState;
        if (flag != 0) {
            // alternate path taken while the shared flag is set
            result = Math.toDegrees(Math.atan((double) (x1 - x2) / (x2 - x1)));
            if (x1 > 0) {
                result -= 180;
            }
            return result + 180;
        }
        // A vertical step would put zero in the denominator of the atan ratio, so it is handled
        // first; identical points also land here and give 90.
        if (x1 == x2) { // pure y-axis movement
            if (y2 < y1) {
                // upwards
                return -90;
            } else {
                // downwards
                return 90;
            }
        }
        // atan only covers -90 to 90, so the sign of x2 - x1 picks the half plane below.
        result = Math.toDegrees(Math.atan((double) (y2 - y1) / (x2 - x1)));
        if (x1 <= x2) {
            // rightwards, -90 ... +90 degrees
            return result;
        }
        // leftwards, shifted by 180 degrees into the range -180 ... +180
        if (result > 0) return (result - 180);
        return (result + 180);
    } // end of angleBetween

    /**
     * Signed change from Angle1 to Angle2. Both inputs come from angleBetween, so the raw
     * difference lies strictly between -360 and 360, and one correction of 360 brings it into -180
     * to 180.
     */
    private static final double normalizeAngleDiff(double Angle1, double Angle2) {
        // result be in range -180 ... +180 degrees
        int flags = ResultPanel.flowState;
        double Delta = Angle2 - Angle1;
        if (flags != 0) {
            if (Delta > -180) {
                Delta -= 360;
            }
            return Delta;
        }
        // For example, going from 100 to -100 gives -200, which becomes 160.
        if (Delta < -180) {
            return Delta += 360;
        }
        if (Delta > 180) {
            return Delta -= 360;
        }
        return Delta;

    } // end of normalizeAngleDiff

    /**
     * Digits emitted so far; the string is complete only after setEnd has flushed the last turn.
     */
    public String getPath() {
        return path.toString();
    } // end of getPath

    /**
     * Builds the text form of the stroke: the candidate codes with a decodeString result between
     * each pair, or a single such result when there are none. Then come the size class and the
     * direction toward the reference, each preceded by another decodeString result. With codes {5,
     * 6}, size class 2 and no reference, the pieces are 5, separator, 6, separator, 2, separator,
     * 0.
     */
    public String encode() {
        int flags = ResultPanel.flowState;
        StringBuffer buffer = new StringBuffer();
        int[] codes = getCodes();
        // Codes are written only while the shared flag is zero; the size class and the reference
        // direction are written either way.
        if (flags == 0) {
            if (codes.length > 0) {
                for (int i = 0; i < codes.length; i++) {
                    buffer.append(codes[i]);
                    // A separator goes between codes but not after the last one.
                    if (i < codes.length - 1) buffer.append(decodeString(""));
                }
            } else {
                buffer.append(decodeString(""));
            }
        }
        buffer.append(decodeString(""));
        buffer.append(getSizeClass());
        buffer.append(decodeString(""));
        buffer.append(getReferenceDirection());
        return buffer.toString();
    } // end of encode

    /**
     * Looks up candidate codes by the start-to-end direction, then by the turn string read as a
     * number, then by straightness bands. Within a case the tests run top to bottom and the first
     * match returns, so band order matters. A case with no matching band breaks out and the method
     * returns an empty array, the same result as an explicit new int[]{}. Codes 12 and 13 with low
     * straightness give {35} in every direction.
     */
    public int[] getCodes() {
        int flags = ResultPanel.flowState;
        // a path of ten turns or more is longer than any code below and matches none
        int code = path.length() < 10 ? Integer.parseInt("1" + getPath()) : 0;
        // All three inputs are read from state that setEnd finishes, so this method belongs after
        // setEnd.
        int direction = getDirection();
        double straightness = getStraightness();
        if (flags != 0) {
            return new int[direction];
        }
        switch (direction) {
            // When start equals end, getStraightness returns 0, so codes 12 and 13 return {35} at
            // once; any other turn string returns an empty array through the default.
            case SECTOR_NONE:
                switch (code) {
                    case 12:
                        if (straightness < 0.45) {
                            return new int[]{35};
                        }
                        break;
                    case 13:
                        if (straightness < 0.35) {
                            return new int[]{35};
                        }
                        break;
                    default:
                        return new int[0];
                }
                // codes 12 and 13 continue with the SECTOR_1 rules
            case SECTOR_1:
                switch (code) {
                    // Code 1 means no turn was detected. Above 0.95 it gives {1, 3, 4}, from 0.85
                    // to 0.95 an empty array, and below that nothing matches.
                    case 1:
                        if (straightness > 0.95) {
                            return new int[]{1, 3, 4};
                        }
                        if (straightness > 0.85) {
                            return new int[]{};
                        }
                        break;
                    // Code 10 is a single positive turn under 60 degrees. Above 0.95 it gives {1,
                    // 5}, from 0.4 to 0.95 it gives {5, 1}, so the order of the pair depends on
                    // straightness.
                    case 10:
                        if (straightness > 0.95) {
                            return new int[]{1, 5};
                        }
                        if (straightness > 0.4) {
                            return new int[]{5, 1};
                        }
                        break;
                    case 11:
                        if (straightness > 0.4) {
                            return new int[]{5, 6, 1};
                        }
                        break;
                    // Unlike most cases, code 12 always returns: {1}, then {5, 1}, then {5, 6},
                    // falling to {35} at 0.4 or below.
                    case 12:
                        if (straightness > 0.95) {
                            return new int[]{1};
                        }
                        if (straightness > 0.85) {
                            return new int[]{5, 1};
                        }
                        if (straightness > 0.4) {
                            return new int[]{5, 6};
                        }
                        return new int[]{35};
                    case 13:
                        if (straightness < 0.35) {
                            return new int[]{35};
                        }
                        break;
                    case 14:
                        if (straightness > 0.7) {
                            return new int[]{20};
                        }
                        break;
                    case 15:
                        if (straightness > 0.8) {
                            return new int[]{};
                        }
                        break;
                    // Above 0.85 an empty array; from 0.6 to 0.85 three codes; below 0.6 nothing.
                    case 16:
                        if (straightness > 0.85) {
                            return new int[]{};
                        }
                        if (straightness > 0.6) {
                            return new int[]{13, 4, 8};
                        }
                        break;
                    case 17:
                        // Two-sided band: only straightness strictly between 0.7 and 0.9 gives
                        // {13}.
                        if (straightness > 0.7) {
                            if (straightness < 0.9) {
                                return new int[]{13};
                            }
                        }
                        break;
                    // The keys 19, 119 and 191 all give {30} above 0.6 in this direction.
                    case 19:
                        if (straightness > 0.6) {
                            return new int[]{30};
                        }
                        break;
                    case 119:
                        if (straightness > 0.6) {
                            return new int[]{30};
                        }
                        break;
                    case 127:
                        if (straightness > 0.6) {
                            return new int[]{16};
                        }
                        break;
                    case 146:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 191:
                        if (straightness > 0.6) {
                            return new int[]{30};
                        }
                        break;
                    case 1161:
                        if (straightness > 0.6) {
                            return new int[]{27};
                        }
                        break;
                    case 1170:
                        if (straightness > 0.6) {
                            return new int[]{30};
                        }
                        break;
                    case 1171:
                        if (straightness > 0.6) {
                            return new int[]{30, 27};
                        }
                        break;
                    case 1172:
                        if (straightness > 0.6) {
                            return new int[]{30};
                        }
                        break;
                    case 1261:
                        if (straightness > 0.6) {
                            return new int[]{27};
                        }
                        break;
                    case 1271:
                        if (straightness > 0.6) {
                            return new int[]{30, 27};
                        }
                        break;
                    case 1274:
                        if (straightness > 0.75) {
                            return new int[]{26};
                        }
                        break;
                    // The five-digit keys that follow mostly share one pattern: a single
                    // threshold, usually 0.75, above which {27} is returned.
                    case 11615:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 11616:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 11715:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 11716:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 11726:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 11727:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 12615:
                        if (straightness > 0.6) {
                            return new int[]{27};
                        }
                        break;
                    case 12715:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 12716:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 12717:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 12726:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Rules for strokes ending down and to the right of their start.
            case SECTOR_2:
                switch (code) {
                    case 1:
                        if (straightness > 0.9) {
                            return new int[]{4, 11, 1};
                        }
                        break;
                    case 10:
                        if (straightness > 0.85) {
                            return new int[]{4, 1, 11};
                        }
                        break;
                    // Code 11 always returns here: three codes above 0.85, then {5, 6} above 0.45,
                    // and the reversed pair {6, 5} at 0.45 or below.
                    case 11:
                        if (straightness > 0.85) {
                            return new int[]{4, 6, 5};
                        }
                        if (straightness > 0.45) {
                            return new int[]{5, 6};
                        }
                        return new int[]{6, 5};
                    // Code 12 uses rising upper limits. Straightness 0.6 skips the 0.4 and 0.55
                    // tests and returns {5, 6}, and 0.9 or above returns {6}.
                    case 12:
                        if (straightness < 0.4) {
                            return new int[]{35};
                        }
                        if (straightness < 0.55) {
                            return new int[]{5};
                        }
                        if (straightness < 0.65) {
                            return new int[]{5, 6};
                        }
                        if (straightness < 0.9) {
                            return new int[]{6, 5};
                        }
                        return new int[]{6};
                    // Straightness 0.8 gives {20, 29}. A value of 0.92 fails the nested upper
                    // limit and drops to the next test, giving {6, 20, 29}. Values from 0.35 to
                    // 0.4 inclusive match nothing.
                    case 13:
                        if (straightness > 0.75) {
                            if (straightness < 0.9) {
                                return new int[]{20, 29};
                            }
                        }
                        if (straightness > 0.6) {
                            return new int[]{6, 20, 29};
                        }
                        if (straightness > 0.4) {
                            return new int[]{6, 20};
                        }
                        if (straightness < 0.35) {
                            return new int[]{35};
                        }
                        break;
                    // Above 0.65 an explicit empty array is returned, the same as no match, so
                    // only the band from 0.3 to 0.65 yields codes.
                    case 14:
                        if (straightness > 0.75) {
                            return new int[]{};
                        }
                        if (straightness > 0.65) {
                            return new int[]{};
                        }
                        if (straightness > 0.3) {
                            return new int[]{19, 24, 25};
                        }
                        break;
                    // Codes 15 and 16 always give an empty array in this direction.
                    case 15:
                        return new int[]{};
                    case 16:
                        return new int[]{};
                    case 17:
                        if (straightness > 0.4) {
                            if (straightness < 0.95) {
                                return new int[]{8, 13};
                            }
                        }
                        break;
                    case 19:
                        if (straightness > 0.7) {
                            if (straightness < 0.95) {
                                return new int[]{16, 30};
                            }
                        }
                        break;
                    case 106:
                        if (straightness > 0.7) {
                            if (straightness < 0.95) {
                                return new int[]{16};
                            }
                        }
                        break;
                    // Codes 110 and 111 share the band strictly between 0.6 and 0.9 for {14}.
                    case 110:
                        if (straightness > 0.6) {
                            if (straightness < 0.9) {
                                return new int[]{14};
                            }
                        }
                        break;
                    case 111:
                        if (straightness > 0.6) {
                            if (straightness < 0.9) {
                                return new int[]{14};
                            }
                        }
                        break;
                    // Two bands: {10} above 0.85 and {18} from 0.6 to 0.85.
                    case 112:
                        if (straightness > 0.85) {
                            return new int[]{10};
                        }
                        if (straightness > 0.6) {
                            return new int[]{18};
                        }
                        break;
                    // At exactly 0.85 the first block returns {26}; {10, 26} applies only above
                    // 0.85.
                    case 113:
                        if (straightness > 0.6) {
                            if (straightness <= 0.85) {
                                return new int[]{26};
                            }
                        }
                        if (straightness > 0.85) {
                            return new int[]{10, 26};
                        }
                        break;
                    case 114:
                        if (straightness > 0.6) {
                            return new int[]{26};
                        }
                        break;
                    case 115:
                        if (straightness > 0.85) {
                            return new int[]{15, 16, 28};
                        }
                        break;
                    // Always returns: an empty array above 0.8, otherwise {10, 16, 21} however
                    // bent the stroke is.
                    case 116:
                        if (straightness > 0.8) {
                            return new int[]{};
                        }
                        return new int[]{10, 16, 21};
                    case 117:
                        if (straightness > 0.65) {
                            return new int[]{16, 21};
                        }
                        break;
                    case 118:
                        if (straightness > 0.65) {
                            return new int[]{16};
                        }
                        break;
                    case 123:
                        if (straightness > 0.85) {
                            return new int[]{10};
                        }
                        break;
                    case 126:
                        if (straightness > 0.65) {
                            if (straightness <= 0.85) {
                                return new int[]{16, 21};
                            }
                        }
                        if (straightness > 0.85) {
                            return new int[]{10, 16, 21};
                        }
                        break;
                    case 127:
                        if (straightness > 0.65) {
                            return new int[]{16, 21};
                        }
                        break;
                    case 128:
                        if (straightness > 0.75) {
                            return new int[]{16};
                        }
                        break;
                    case 135:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{29};
                            }
                        }
                        break;
                    case 136:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{29};
                            }
                        }
                        break;
                    case 145:
                        if (straightness > 0.65) {
                            return new int[]{21, 29};
                        }
                        break;
                    // Above 0.75 an explicit empty array; from 0.45 to 0.75, three codes.
                    case 146:
                        if (straightness > 0.75) {
                            return new int[]{};
                        }
                        if (straightness > 0.45) {
                            return new int[]{23, 21, 29};
                        }
                        break;
                    case 147:
                        if (straightness > 0.45) {
                            if (straightness < 0.95) {
                                return new int[]{23, 29};
                            }
                        }
                        break;
                    case 160:
                        if (straightness > 0.6) {
                            return new int[]{29};
                        }
                        break;
                    case 161:
                        if (straightness > 0.6) {
                            return new int[]{15, 29};
                        }
                        break;
                    // Two bands: {15, 24} above 0.6 and {24} from 0.3 to 0.6.
                    case 162:
                        if (straightness > 0.6) {
                            return new int[]{15, 24};
                        }
                        if (straightness > 0.3) {
                            return new int[]{24};
                        }
                        break;
                    case 163:
                        if (straightness > 0.6) {
                            return new int[]{24, 29};
                        }
                        if (straightness > 0.3) {
                            return new int[]{24};
                        }
                        break;
                    case 171:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{29};
                            }
                        }
                        break;
                    case 172:
                        if (straightness > 0.3) {
                            if (straightness < 0.9) {
                                return new int[]{24};
                            }
                        }
                        break;
                    case 173:
                        if (straightness > 0.3) {
                            if (straightness < 0.75) {
                                return new int[]{24};
                            }
                        }
                        break;
                    case 1154:
                        if (straightness > 0.6) {
                            return new int[]{26};
                        }
                        break;
                    case 1161:
                        if (straightness > 0.65) {
                            if (straightness < 0.9) {
                                return new int[]{14, 9};
                            }
                        }
                        break;
                    // The nested band from 0.6 to 0.9 gives four codes. Values of 0.9 or more fail
                    // its upper limit and, like values from 0.5 to 0.6, end with {25}.
                    case 1162:
                        if (straightness > 0.6) {
                            if (straightness < 0.9) {
                                return new int[]{14, 18, 25, 26};
                            }
                        }
                        if (straightness > 0.5) {
                            return new int[]{25};
                        }
                        break;
                    case 1163:
                        if (straightness > 0.6) {
                            return new int[]{26, 25};
                        }
                        if (straightness > 0.5) {
                            return new int[]{25};
                        }
                        break;
                    case 1164:
                        if (straightness > 0.75) {
                            return new int[]{10, 26, 32};
                        }
                        if (straightness > 0.6) {
                            return new int[]{26};
                        }
                        break;
                    case 1165:
                        if (straightness > 0.6) {
                            return new int[]{26};
                        }
                        break;
                    case 1166:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 1170:
                        if (straightness > 0.75) {
                            return new int[]{21};
                        }
                        break;
                    case 1171:
                        if (straightness > 0.6) {
                            return new int[]{30, 21, 27};
                        }
                        break;
                    case 1172:
                        if (straightness > 0.6) {
                            return new int[]{30, 25};
                        }
                        if (straightness > 0.5) {
                            return new int[]{25};
                        }
                        break;
                    case 1173:
                        if (straightness > 0.5) {
                            return new int[]{25};
                        }
                        break;
                    case 1260:
                        if (straightness > 0.65) {
                            return new int[]{21};
                        }
                        break;
                    case 1261:
                        if (straightness > 0.65) {
                            if (straightness < 0.9) {
                                return new int[]{10};
                            }
                        }
                        break;
                    case 1262:
                        if (straightness > 0.5) {
                            return new int[]{25};
                        }
                        break;
                    case 1263:
                        if (straightness > 0.6) {
                            return new int[]{26};
                        }
                        break;
                    case 1264:
                        if (straightness > 0.6) {
                            return new int[]{26};
                        }
                        break;
                    case 1270:
                        if (straightness > 0.65) {
                            return new int[]{21};
                        }
                        break;
                    // Above 0.65 an explicit empty array, so {30, 25} applies only between 0.6 and
                    // 0.65.
                    case 1271:
                        if (straightness > 0.65) {
                            return new int[]{};
                        }
                        if (straightness > 0.6) {
                            return new int[]{30, 25};
                        }
                        break;
                    case 1272:
                        if (straightness > 0.5) {
                            return new int[]{25};
                        }
                        break;
                    case 1273:
                        if (straightness > 0.5) {
                            return new int[]{25};
                        }
                        break;
                    case 1274:
                        if (straightness > 0.6) {
                            return new int[]{26};
                        }
                        break;
                    case 1605:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{29};
                            }
                        }
                        break;
                    case 1615:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{29};
                            }
                        }
                        break;
                    case 1616:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{29};
                            }
                        }
                        break;
                    case 1715:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{29};
                            }
                        }
                        break;
                    case 1716:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{29};
                            }
                        }
                        break;
                    case 1916:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 11516:
                        if (straightness > 0.85) {
                            return new int[]{28};
                        }
                        break;
                    case 11616:
                        if (straightness > 0.75) {
                            return new int[]{10, 28, 27};
                        }
                        break;
                    case 11617:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 11627:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 11715:
                        if (straightness > 0.65) {
                            return new int[]{21, 27};
                        }
                        break;
                    case 11716:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 11726:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 11727:
                        if (straightness > 0.75) {
                            return new int[]{28, 27};
                        }
                        break;
                    case 12615:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 12616:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 12617:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 12706:
                        if (straightness > 0.65) {
                            return new int[]{21};
                        }
                        break;
                    case 12715:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 12716:
                        if (straightness > 0.75) {
                            return new int[]{28, 27};
                        }
                        break;
                    case 12717:
                        if (straightness > 0.75) {
                            return new int[]{27};
                        }
                        break;
                    case 12726:
                        if (straightness > 0.75) {
                            return new int[]{28, 27};
                        }
                        break;
                    case 12727:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    // The longest key in the table, five turns 6, 2, 6, 1, 7.
                    case 162617:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Rules for strokes ending below their start.
            case SECTOR_3:
                switch (code) {
                    // A higher cut of 0.97 than other directions: {11, 4, 7} above it, an empty
                    // array from 0.85 to 0.97.
                    case 1:
                        if (straightness > 0.97) {
                            return new int[]{11, 4, 7};
                        }
                        if (straightness > 0.85) {
                            return new int[]{};
                        }
                        break;
                    case 10:
                        if (straightness > 0.85) {
                            return new int[]{11, 7, 4};
                        }
                        break;
                    // Above 0.75 both tests return an empty array, so only the band from 0.6 to
                    // 0.75 gives {5, 11}.
                    case 11:
                        if (straightness > 0.95) {
                            return new int[]{};
                        }
                        if (straightness > 0.75) {
                            return new int[]{};
                        }
                        if (straightness > 0.6) {
                            return new int[]{5, 11};
                        }
                        break;
                    // Always returns: {35} below 0.45, a five-code list below 0.95, and {11} from
                    // 0.95 up.
                    case 12:
                        if (straightness < 0.45) {
                            return new int[]{35};
                        }
                        if (straightness < 0.95) {
                            return new int[]{5, 6, 9, 11, 18};
                        }
                        return new int[]{11};
                    case 13:
                        if (straightness > 0.8) {
                            if (straightness < 0.95) {
                                return new int[]{};
                            }
                        }
                        if (straightness > 0.6) {
                            return new int[]{18, 20, 29};
                        }
                        if (straightness < 0.35) {
                            return new int[]{35};
                        }
                        break;
                    // Three falling bands: {20} above 0.8, {19, 20} above 0.7, and {19} above 0.3.
                    case 14:
                        if (straightness > 0.8) {
                            return new int[]{20};
                        }
                        if (straightness > 0.7) {
                            return new int[]{19, 20};
                        }
                        if (straightness > 0.3) {
                            return new int[]{19};
                        }
                        break;
                    case 15:
                        if (straightness > 0.97) {
                            return new int[]{4, 11, 12};
                        }
                        if (straightness > 0.8) {
                            return new int[]{17, 13, 11};
                        }
                        break;
                    case 16:
                        if (straightness > 0.95) {
                            return new int[]{4, 12, 13};
                        }
                        if (straightness > 0.5) {
                            return new int[]{};
                        }
                        break;
                    case 17:
                        if (straightness > 0.5) {
                            if (straightness < 0.95) {
                                return new int[]{13, 8};
                            }
                        }
                        break;
                    case 101:
                        if (straightness > 0.6) {
                            return new int[]{18};
                        }
                        break;
                    // Always returns: {18, 9} strictly between 0.65 and 0.85, and {9} for every
                    // other value.
                    case 110:
                        if (straightness > 0.65) {
                            if (straightness < 0.85) {
                                return new int[]{18, 9};
                            }
                        }
                        return new int[]{9};
                    case 111:
                        if (straightness > 0.7) {
                            return new int[]{9, 18};
                        }
                        if (straightness > 0.5) {
                            return new int[]{18};
                        }
                        break;
                    case 112:
                        if (straightness > 0.6) {
                            return new int[]{26};
                        }
                        break;
                    case 113:
                        if (straightness > 0.6) {
                            return new int[]{26};
                        }
                        break;
                    case 115:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 116:
                        if (straightness > 0.85) {
                            return new int[]{10, 28};
                        }
                        break;
                    // {10, 9} above 0.8 and {10, 18} from 0.7 to 0.8.
                    case 120:
                        if (straightness > 0.8) {
                            return new int[]{10, 9};
                        }
                        if (straightness > 0.7) {
                            return new int[]{10, 18};
                        }
                        break;
                    case 121:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{9, 18};
                            }
                        }
                        break;
                    case 135:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{29};
                            }
                        }
                        break;
                    case 160:
                        if (straightness > 0.7) {
                            return new int[]{29};
                        }
                        break;
                    case 161:
                        if (straightness > 0.7) {
                            return new int[]{15, 29};
                        }
                        break;
                    case 162:
                        if (straightness > 0.7) {
                            return new int[]{15};
                        }
                        break;
                    case 171:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{29};
                            }
                        }
                        break;
                    case 1150:
                        if (straightness > 0.8) {
                            if (straightness < 0.95) {
                                return new int[]{9};
                            }
                        }
                        break;
                    // From 0.8 to 0.95 it gives {9}. Values of 0.95 or more fail the nested limit
                    // and, like values from 0.6 to 0.8, give {18, 9}.
                    case 1151:
                        if (straightness > 0.8) {
                            if (straightness < 0.95) {
                                return new int[]{9};
                            }
                        }
                        if (straightness > 0.6) {
                            return new int[]{18, 9};
                        }
                        break;
                    case 1152:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{18};
                            }
                        }
                        break;
                    case 1153:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{18, 26};
                            }
                        }
                        break;
                    case 1161:
                        if (straightness > 0.7) {
                            if (straightness < 0.97) {
                                return new int[]{9, 18};
                            }
                        }
                        break;
                    // Same shape as 1151, but the fallback is {18} and starts at 0.5.
                    case 1162:
                        if (straightness > 0.8) {
                            if (straightness < 0.95) {
                                return new int[]{9};
                            }
                        }
                        if (straightness > 0.5) {
                            return new int[]{18};
                        }
                        break;
                    case 1163:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{18, 26};
                            }
                        }
                        break;
                    case 1164:
                        if (straightness > 0.6) {
                            return new int[]{26};
                        }
                        break;
                    case 1166:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 1261:
                        if (straightness > 0.6) {
                            return new int[]{9, 18};
                        }
                        break;
                    case 1262:
                        if (straightness > 0.6) {
                            return new int[]{9, 18};
                        }
                        break;
                    case 1263:
                        if (straightness > 0.6) {
                            return new int[]{26};
                        }
                        break;
                    case 1264:
                        if (straightness > 0.6) {
                            return new int[]{26};
                        }
                        break;
                    case 1615:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{29};
                            }
                        }
                        break;
                    case 1616:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{29};
                            }
                        }
                        break;
                    case 1716:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{29};
                            }
                        }
                        break;
                    case 1916:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 11605:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 11615:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 11616:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 11617:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 11627:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 12616:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 12617:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    case 12727:
                        if (straightness > 0.75) {
                            return new int[]{28};
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Rules for strokes ending down and to the left.
            case SECTOR_4:
                switch (code) {
                    // Three bands: {7, 11, 12} above 0.97, an empty array from 0.9 to 0.97, and
                    // {17, 13} from 0.8 to 0.9.
                    case 1:
                        if (straightness > 0.97) {
                            return new int[]{7, 11, 12};
                        }
                        if (straightness > 0.9) {
                            return new int[]{};
                        }
                        if (straightness > 0.8) {
                            return new int[]{17, 13};
                        }
                        break;
                    case 10:
                        if (straightness > 0.95) {
                            return new int[]{7, 11};
                        }
                        break;
                    // Three falling bands: {7, 11} above 0.9, {11, 7, 5} above 0.75, and {5} above
                    // 0.45.
                    case 11:
                        if (straightness > 0.9) {
                            return new int[]{7, 11};
                        }
                        if (straightness > 0.75) {
                            return new int[]{11, 7, 5};
                        }
                        if (straightness > 0.45) {
                            return new int[]{5};
                        }
                        break;
                    case 12:
                        if (straightness < 0.45) {
                            return new int[]{35};
                        }
                        if (straightness < 0.9) {
                            return new int[]{5};
                        }
                        break;
                    case 13:
                        if (straightness < 0.35) {
                            return new int[]{35};
                        }
                        break;
                    case 14:
                        if (straightness > 0.6) {
                            if (straightness < 0.95) {
                                return new int[]{11};
                            }
                        }
                        break;
                    // Three falling bands, with the middle band {17, 13, 7} adding a third code to
                    // the lower band's pair.
                    case 15:
                        if (straightness > 0.95) {
                            return new int[]{7, 12};
                        }
                        if (straightness > 0.85) {
                            return new int[]{17, 13, 7};
                        }
                        if (straightness > 0.6) {
                            return new int[]{17, 13};
                        }
                        break;
                    case 16:
                        if (straightness > 0.95) {
                            return new int[]{12, 7};
                        }
                        if (straightness > 0.6) {
                            return new int[]{17, 13};
                        }
                        break;
                    case 112:
                        if (straightness > 0.5) {
                            if (straightness < 0.8) {
                                return new int[]{18};
                            }
                        }
                        break;
                    case 1162:
                        if (straightness > 0.5) {
                            if (straightness < 0.8) {
                                return new int[]{18};
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Rules for strokes ending to the left: only nearly straight strokes above 0.95 give
            // {7}, plus the {35} rules for 12 and 13.
            case SECTOR_5:
                switch (code) {
                    case 1:
                        if (straightness > 0.95) {
                            return new int[]{7};
                        }
                        break;
                    case 10:
                        if (straightness > 0.95) {
                            return new int[]{7};
                        }
                        break;
                    case 11:
                        if (straightness > 0.95) {
                            return new int[]{7};
                        }
                        break;
                    case 12:
                        if (straightness < 0.45) {
                            return new int[]{35};
                        }
                        break;
                    case 13:
                        if (straightness < 0.35) {
                            return new int[]{35};
                        }
                        break;
                    case 15:
                        if (straightness > 0.95) {
                            return new int[]{7};
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Strokes ending up and to the left, like those ending straight up in the next block,
            // carry only the {35} rules for codes 12 and 13.
            case SECTOR_6:
                switch (code) {
                    case 12:
                        if (straightness < 0.45) {
                            return new int[]{35};
                        }
                        break;
                    case 13:
                        if (straightness < 0.35) {
                            return new int[]{35};
                        }
                        break;
                    default:
                        break;
                }
                break;
            case SECTOR_7:
                switch (code) {
                    case 12:
                        if (straightness < 0.45) {
                            return new int[]{35};
                        }
                        break;
                    case 13:
                        if (straightness < 0.35) {
                            return new int[]{35};
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Rules for strokes ending up and to the right.
            case SECTOR_8:
                switch (code) {
                    case 1:
                        if (straightness > 0.9) {
                            return new int[]{3, 1};
                        }
                        break;
                    case 10:
                        if (straightness > 0.9) {
                            return new int[]{3, 1};
                        }
                        break;
                    // For code 12, above 0.6 gives {5}, below 0.45 gives {35}, and values from
                    // 0.45 to 0.6 match nothing.
                    case 12:
                        if (straightness > 0.6) {
                            return new int[]{5};
                        }
                        if (straightness < 0.45) {
                            return new int[]{35};
                        }
                        break;
                    case 13:
                        if (straightness < 0.35) {
                            return new int[]{35};
                        }
                        break;
                    case 15:
                        if (straightness > 0.8) {
                            return new int[]{3};
                        }
                        break;
                    case 16:
                        if (straightness > 0.8) {
                            return new int[]{3};
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Reached by every case that broke out without a match and by any direction value not
        // listed.
        return new int[0];
    } // end of getCodes

    /**
     * Stores the other stroke by reference, so later changes to it show up in the relation
     * methods.
     */
    public void setReference(StrokeTrack reference) {
        this.reference = reference;
    } // end of setReference

    /**
     * Tests whether the two bounding boxes intersect. The comparisons are strict, so boxes that
     * only touch, such as a maxX of 10 against a reference minX of 10, count as overlapping.
     */
    public boolean overlapsReference() {
        if (reference == null) {
            return false;
        }
        // the boxes overlap when their ranges meet on both axes
        if ((maxY < reference.getMinY()) || (minY > reference.getMaxY())) {
            return false;
        }
        if ((maxX < reference.getMinX()) || (minX > reference.getMaxX())) {
            return false;
        }
        return true;
    } // end of overlapsReference

    /**
     * Sector from this stroke's box center to the reference's box center, using sectorTo's
     * numbering. It returns SECTOR_NONE when there is no reference or when the two centers
     * coincide.
     */
    public int getReferenceDirection() {
        if (reference == null) {
            return SECTOR_NONE;
        }
        Point p = reference.center();
        // 4 quadrants with 2 sectors each = 8 sector codes
        int sectorCode = sectorTo(p);
        return sectorCode;
    } // end of getReferenceDirection

    /**
     * Measures how close the two centers are, relative to the larger of the two box diagonals.
     * Spans of 100 and 60 with centers 30 apart give 30 / 100 = 0.3, which is LEVEL_MID; centers
     * 15 apart give 0.15, which is LEVEL_LOW. Without a reference it returns SECTOR_NONE, whose
     * value 0 differs from all three levels.
     */
    public int getRelation() {
        if (reference == null) {
            return SECTOR_NONE;
        }
        Point p1 = center();
        Point p2 = reference.center();
        double centerDistance = Point2D.distance(p2.getX(), p2.getY(),
                p1.getX(), p1.getY());
        int span = getSpan();
        int referenceSpan = reference.getSpan();
        double actualRatio = 0;
        // If both spans are 0, the division yields infinity, or NaN when the centers also
        // coincide. Either way both comparisons below fail and the result is LEVEL_HIGH.
        if (span > referenceSpan) {
            actualRatio = centerDistance / span;
        } else {
            actualRatio = centerDistance / referenceSpan;
        }
        if (actualRatio < NEAR_RATIO) {
            return LEVEL_LOW;
        } else if (actualRatio < CLOSE_RATIO) {
            return LEVEL_MID;
        } else {
            return LEVEL_HIGH;
        }
    } // end of getRelation

    /**
     * Box and endpoint getters; overlapsReference reads the reference's box through these.
     */
    public int getMinX() {
        return minX;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMinY() {
        return minY;
    }

    public int getMaxY() {
        return maxY;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public int getEndX() {
        return endX;
    }

    public int getEndY() {
        return endY;
    }

    /**
     * Combines each character by XOR with a key picked by its position from a repeating cycle of
     * five values, and returns a new string of the same length. toCharArray works on a copy, so
     * the argument itself is not changed.
     */
    private static String decodeString(String string) {
        char[] stringArray = string.toCharArray(); // convert to char array
        int i = 0;
        while (i < stringArray.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 37;
                    break;
            }
            stringArray[i] = (char) (stringArray[i] ^ key);
            i++;
        }
        return new String(stringArray); // return assembled String
    }
} // end of StrokeTrack
