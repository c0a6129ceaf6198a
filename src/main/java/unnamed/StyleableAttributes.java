/*
 * Holds fixed integer tables as public static final int arrays, each filled from its literal once,
 * when the class is initialized. There are no methods and no logic, so no call order matters
 * beyond first touching the class. Every non-empty array lists its values in ascending order. The
 * values fall in two bands, one near 16.84 million and one near 2.13 billion, and any lower-band
 * values come before the upper-band ones. Many values recur across arrays, but each array is its
 * own object, so editing one leaves the others unchanged.
 */
package unnamed;

/**
 * The class is final and declares no constructor, so the compiler supplies a public no-argument
 * one, and the arrays below are its only state. final fixes each field's reference but not the
 * elements. A write such as attrIdsA[0] = 0 from any code changes what every later reader of that
 * array sees, so the contents stay as listed only while nothing assigns into them. The position of
 * each value is set by its place in the literal, so inserting or removing an entry shifts the
 * index of every later entry in that array.
 */
public final class StyleableAttributes {
    /**
     * Two adjacent values, 2130969054 and 2130969055, so attrIdsA.length is 2 and the entries
     * differ by one.
     */
    public static final int[] attrIdsA = new int[]{
            2130969054,
            2130969055
    };
    /**
     * 29 entries, all in the upper band. Indexes 3 to 8 hold the consecutive run 2130968807 to
     * 2130968812. attrIdsUpperH1 repeats that run and also shares 2130969176, 2130969312,
     * 2130969421 and 2130969510 with this array.
     */
    public static final int[] attrIdsB = new int[]{
            2130968650,
            2130968657,
            2130968658,
            2130968807,
            2130968808,
            2130968809,
            2130968810,
            2130968811,
            2130968812,
            2130968894,
            2130968910,
            2130968911,
            2130968936,
            2130969025,
            2130969031,
            2130969037,
            2130969038,
            2130969041,
            2130969053,
            2130969069,
            2130969176,
            2130969259,
            2130969312,
            2130969319,
            2130969320,
            2130969421,
            2130969424,
            2130969510,
            2130969520
    };
    /**
     * Single-element array: attrIdsC[0] is 16842931, the same value that opens attrIdsUpperP and
     * attrIdsW0. Any index other than 0 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrIdsC = new int[]{
            16842931
    };
    /**
     * Single value 16843071, which is also the first entry of attrIdsUpperA and appears in
     * attrIdsUpperK, attrIdsUpperL, attrIdsUpperN and attrIdsUpperI1.
     */
    public static final int[] attrIdsD = new int[]{
            16843071
    };
    /**
     * Empty array with length 0: a loop over it runs no iterations, and any indexed read throws
     * ArrayIndexOutOfBoundsException. Each new int[]{} is a distinct object, so == between this
     * and attrIdsO0, attrIdsP0 or attrIdsQ0 is false.
     */
    public static final int[] attrIdsE = new int[]{};
    /**
     * Six entries. Five of them (2130968650, 2130968657, 2130969025, 2130969424, 2130969520) also
     * occur in attrIdsB. The value not found in attrIdsB is 2130968771, at index 2.
     */
    public static final int[] attrIdsF = new int[]{
            2130968650,
            2130968657,
            2130968771,
            2130969025,
            2130969424,
            2130969520
    };
    /**
     * Two upper-band values, 2130968955 at index 0 and 2130969056 at index 1.
     */
    public static final int[] attrIdsG = new int[]{
            2130968955,
            2130969056
    };
    /**
     * Eight entries: 16842994 at index 0 is the only lower-band value, so the seven upper-band
     * values sit at indexes 1 to 7.
     */
    public static final int[] attrIdsH = new int[]{
            16842994,
            2130968704,
            2130968705,
            2130969165,
            2130969166,
            2130969256,
            2130969372,
            2130969387
    };
    /**
     * Six lower-band values, the same numbers in the same order as attrIdsV1. They are separate
     * arrays, so a write to one is not seen through the other, and Arrays.equals on the pair
     * returns true while == returns false.
     */
    public static final int[] attrIdsI = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * 16842960 at index 0 and 16843161 at index 1. The second value also opens attrIdsK and is the
     * sole entry of attrIdsW1.
     */
    public static final int[] attrIdsJ = new int[]{
            16842960,
            16843161
    };
    /**
     * Four lower-band values. The consecutive run 16843849 to 16843851 fills indexes 1 to 3, after
     * 16843161.
     */
    public static final int[] attrIdsK = new int[]{
            16843161,
            16843849,
            16843850,
            16843851
    };
    /**
     * Eight entries, split three and five: indexes 0 to 2 hold lower-band values and indexes 3 to
     * 7 hold upper-band ones. The upper part starts with 2130968936, which also appears in
     * attrIdsB, attrIdsV, attrIdsW and several later arrays.
     */
    public static final int[] attrIdsL = new int[]{
            16842964,
            16843919,
            16844096,
            2130968936,
            2130968956,
            2130969156,
            2130969157,
            2130969415
    };
    /**
     * Four upper-band values with a gap: 2130969409 and 2130969410, then 2130969412 and
     * 2130969413. 2130969411 is skipped here and appears in attrIdsUpperH0.
     */
    public static final int[] attrIdsM = new int[]{
            2130969409,
            2130969410,
            2130969412,
            2130969413
    };
    /**
     * Consecutive pair 2130969154 and 2130969155.
     */
    public static final int[] attrIdsN = new int[]{
            2130969154,
            2130969155
    };
    /**
     * Four entries: a lower-band value at index 0, then three upper-band values, the last two of
     * which (2130969508, 2130969509) are consecutive.
     */
    public static final int[] attrIdsO = new int[]{
            16843033,
            2130969400,
            2130969508,
            2130969509
    };
    /**
     * Same shape as attrIdsO: the lower-band 16843074 at index 0, then the upper-band run
     * 2130969505 to 2130969507. The run ends one below attrIdsO's 2130969508.
     */
    public static final int[] attrIdsP = new int[]{
            16843074,
            2130969505,
            2130969506,
            2130969507
    };
    /**
     * Seven lower-band values only, opening with 16842804. 16843117 to 16843120 form a run at
     * indexes 1 to 4, and 16843666 and 16843667 a pair at indexes 5 and 6.
     */
    public static final int[] attrIdsQ = new int[]{
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    /**
     * 21 entries, with 16842804 alone in the lower band at index 0. The last four values,
     * 2130969001, 2130969012, 2130969463 and 2130969491, are the same four that close
     * attrIdsUpperC1.
     */
    public static final int[] attrIdsR = new int[]{
            16842804,
            2130968644,
            2130968645,
            2130968646,
            2130968647,
            2130968648,
            2130968920,
            2130968921,
            2130968922,
            2130968923,
            2130968925,
            2130968926,
            2130968927,
            2130968928,
            2130968978,
            2130969001,
            2130969012,
            2130969090,
            2130969159,
            2130969463,
            2130969491
    };
    /**
     * The largest table here, with 127 entries: two lower-band values at indexes 0 and 1, then 125
     * upper-band ones. Indexes 2 to 14 hold the thirteen consecutive values 2130968576 to
     * 2130968588. 2130968589 is skipped here and appears in attrIdsUpperP0. The array ends with
     * the ten consecutive values 2130969578 to 2130969587, at indexes 117 to 126.
     */
    public static final int[] attrIdsS = new int[]{
            16842839,
            16842926,
            2130968576,
            2130968577,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968590,
            2130968591,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968612,
            2130968613,
            2130968614,
            2130968615,
            2130968616,
            2130968643,
            2130968680,
            2130968697,
            2130968698,
            2130968699,
            2130968700,
            2130968701,
            2130968707,
            2130968708,
            2130968720,
            2130968727,
            2130968777,
            2130968778,
            2130968779,
            2130968780,
            2130968781,
            2130968782,
            2130968783,
            2130968790,
            2130968791,
            2130968798,
            2130968820,
            2130968907,
            2130968908,
            2130968909,
            2130968912,
            2130968914,
            2130968930,
            2130968931,
            2130968933,
            2130968934,
            2130968935,
            2130969037,
            2130969052,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969280,
            2130969281,
            2130969282,
            2130969311,
            2130969313,
            2130969324,
            2130969326,
            2130969327,
            2130969328,
            2130969356,
            2130969357,
            2130969358,
            2130969359,
            2130969397,
            2130969398,
            2130969431,
            2130969474,
            2130969476,
            2130969477,
            2130969478,
            2130969480,
            2130969481,
            2130969482,
            2130969483,
            2130969486,
            2130969487,
            2130969523,
            2130969524,
            2130969525,
            2130969526,
            2130969569,
            2130969578,
            2130969579,
            2130969580,
            2130969581,
            2130969582,
            2130969583,
            2130969584,
            2130969585,
            2130969586,
            2130969587
    };
    /**
     * Thirteen consecutive values, so attrIdsT[i] equals 2130968627 + i for i from 0 to 12. For
     * example, attrIdsT[5] is 2130968632.
     */
    public static final int[] attrIdsT = new int[]{
            2130968627,
            2130968628,
            2130968629,
            2130968630,
            2130968631,
            2130968632,
            2130968633,
            2130968634,
            2130968635,
            2130968636,
            2130968637,
            2130968638,
            2130968639
    };
    /**
     * Seven upper-band values, from 2130968651 at index 0 up to 2130969568 at index 6.
     */
    public static final int[] attrIdsU = new int[]{
            2130968651,
            2130968661,
            2130968663,
            2130969039,
            2130969230,
            2130969263,
            2130969568
    };
    /**
     * Eleven entries. Indexes 2 to 6 hold the consecutive run 2130968966 to 2130968970. The last
     * three values, 2130969274, 2130969276 and 2130969277, are exactly the contents of attrIdsL0.
     */
    public static final int[] attrIdsV = new int[]{
            2130968659,
            2130968936,
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130969032,
            2130969274,
            2130969276,
            2130969277
    };
    /**
     * Twelve upper-band values. The first two, 2130968659 and 2130968936, are the same pair that
     * opens attrIdsV. 2130969237 at index 11 also closes attrIdsUpperX0.
     */
    public static final int[] attrIdsW = new int[]{
            2130968659,
            2130968936,
            2130969061,
            2130969064,
            2130969066,
            2130969067,
            2130969070,
            2130969082,
            2130969083,
            2130969084,
            2130969089,
            2130969237
    };
    /**
     * Thirteen entries: 16843840 at index 0, then twelve upper-band values. These include the run
     * 2130968670 to 2130968674 at indexes 2 to 6, and they end with the pair 2130969361 and
     * 2130969364, which makes up the whole of attrIdsUpperL0.
     */
    public static final int[] attrIdsX = new int[]{
            16843840,
            2130968659,
            2130968670,
            2130968671,
            2130968672,
            2130968673,
            2130968674,
            2130968676,
            2130968677,
            2130968678,
            2130969019,
            2130969361,
            2130969364
    };
    /**
     * Single value 2130968617 at index 0.
     */
    public static final int[] attrIdsY = new int[]{
            2130968617
    };
    /**
     * Two upper-band values, 2130969323 and 2130969366, which are not adjacent.
     */
    public static final int[] attrIdsZ = new int[]{
            2130969323,
            2130969366
    };
    /**
     * Thirteen entries: 16843071 and 16843072 at indexes 0 and 1, then 2130968711 to 2130968713
     * and 2130968715 to 2130968717, with 2130968714 skipped and found in attrIdsUpperH0. The run
     * 2130968813 to 2130968817 fills indexes 8 to 12.
     */
    public static final int[] attrIdsUpperA = new int[]{
            16843071,
            16843072,
            2130968711,
            2130968712,
            2130968713,
            2130968715,
            2130968716,
            2130968717,
            2130968813,
            2130968814,
            2130968815,
            2130968816,
            2130968817
    };
    /**
     * 41 entries: six lower-band values at indexes 0 to 5, then 35 upper-band ones, including the
     * run 2130968764 to 2130968770. The group 2130969337, 2130969361, 2130969364, 2130969369 also
     * appears, in the same order, in attrIdsUpperV.
     */
    public static final int[] attrIdsUpperB = new int[]{
            16842804,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968723,
            2130968724,
            2130968725,
            2130968726,
            2130968728,
            2130968729,
            2130968730,
            2130968732,
            2130968733,
            2130968734,
            2130968735,
            2130968736,
            2130968737,
            2130968738,
            2130968743,
            2130968744,
            2130968745,
            2130968747,
            2130968764,
            2130968765,
            2130968766,
            2130968767,
            2130968768,
            2130968769,
            2130968770,
            2130968947,
            2130969030,
            2130969042,
            2130969046,
            2130969337,
            2130969361,
            2130969364,
            2130969369,
            2130969488,
            2130969492
    };
    /**
     * Seven entries, with 2130968739 to 2130968741 consecutive. 2130969360 and 2130969389 are
     * shared with attrIdsUpperE0, which has 2130968721 where this array has 2130968722.
     */
    public static final int[] attrIdsUpperC = new int[]{
            2130968722,
            2130968739,
            2130968740,
            2130968741,
            2130969360,
            2130969388,
            2130969389
    };
    /**
     * Four consecutive values, so attrIdsUpperD[i] is 2130968759 + i for i from 0 to 3.
     */
    public static final int[] attrIdsUpperD = new int[]{
            2130968759,
            2130968760,
            2130968761,
            2130968762
    };
    /**
     * Eight consecutive values, 2130968751 to 2130968758. The last is one below attrIdsUpperD[0],
     * so the two arrays together cover 2130968751 to 2130968762 without a gap.
     */
    public static final int[] attrIdsUpperE = new int[]{
            2130968751,
            2130968752,
            2130968753,
            2130968754,
            2130968755,
            2130968756,
            2130968757,
            2130968758
    };
    /**
     * Fourteen consecutive values, so attrIdsUpperF[i] is 2130968839 + i. Index 13 gives
     * 2130968852, which is one below attrIdsUpperQ[0].
     */
    public static final int[] attrIdsUpperF = new int[]{
            2130968839,
            2130968840,
            2130968841,
            2130968842,
            2130968843,
            2130968844,
            2130968845,
            2130968846,
            2130968847,
            2130968848,
            2130968849,
            2130968850,
            2130968851,
            2130968852
    };
    /**
     * Seventeen upper-band values. Indexes 3 to 9 hold the consecutive run 2130968957 to
     * 2130968963.
     */
    public static final int[] attrIdsUpperG = new int[]{
            2130968774,
            2130968775,
            2130968818,
            2130968957,
            2130968958,
            2130968959,
            2130968960,
            2130968961,
            2130968962,
            2130968963,
            2130969233,
            2130969351,
            2130969353,
            2130969416,
            2130969510,
            2130969511,
            2130969522
    };
    /**
     * Consecutive pair 2130969098 and 2130969099. The next value, 2130969100, begins the long run
     * shared by attrIdsUpperK, attrIdsUpperL, attrIdsUpperN and attrIdsU0.
     */
    public static final int[] attrIdsUpperH = new int[]{
            2130969098,
            2130969099
    };
    /**
     * Three entries: 16843173, which also opens attrIdsJ0, then 16843551, then the upper-band
     * 2130968618.
     */
    public static final int[] attrIdsUpperI = new int[]{
            16843173,
            16843551,
            2130968618
    };
    /**
     * Four entries: 16843015 at index 0, then 2130968702, 2130968709 and 2130968710. 2130968709 is
     * also the first value of attrIdsUpperI0 and of attrIdsUpperJ0.
     */
    public static final int[] attrIdsUpperJ = new int[]{
            16843015,
            2130968702,
            2130968709,
            2130968710
    };
    /**
     * 109 entries: 27 lower-band values at indexes 0 to 26, then 82 upper-band ones. The upper
     * part includes 2130969100 to 2130969141 and 2130969143 to 2130969150. 2130969142 is left out
     * here and appears in attrIdsUpperP. attrIdsUpperN holds these values plus 16843189, 16843190
     * and 2130968906, without the final 2130969570 here, giving 109 + 3 - 1 = 111.
     */
    public static final int[] attrIdsUpperK = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968621,
            2130968665,
            2130968666,
            2130968667,
            2130968719,
            2130968803,
            2130968919,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968984,
            2130968985,
            2130968986,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130969100,
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969250,
            2130969251,
            2130969288,
            2130969303,
            2130969540,
            2130969542,
            2130969570
    };
    /**
     * 90 entries: 14 lower-band values at indexes 0 to 13, then 76 upper-band ones. It shares with
     * attrIdsUpperK the runs 2130968980 to 2130968992 and 2130969100 to 2130969150 (again without
     * 2130969142). It adds 2130968800, 2130969092 and a final 2130969153, none of which
     * attrIdsUpperK holds.
     */
    public static final int[] attrIdsUpperL = new int[]{
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843840,
            2130968665,
            2130968666,
            2130968667,
            2130968719,
            2130968800,
            2130968803,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968984,
            2130968985,
            2130968986,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130969092,
            2130969100,
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969153
    };
    /**
     * Two upper-band values, 2130968805 and 2130969309.
     */
    public static final int[] attrIdsUpperM = new int[]{
            2130968805,
            2130969309
    };
    /**
     * 111 entries, 29 of them lower-band at indexes 0 to 28. Inserting 16843189 and 16843190 after
     * 16843072 puts every later value up to 2130968803 two indexes beyond its place in
     * attrIdsUpperK. The added 2130968906 makes that three from 2130968919 on. For example,
     * 2130969100 is at index 55 here and index 52 there.
     */
    public static final int[] attrIdsUpperN = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968621,
            2130968665,
            2130968666,
            2130968667,
            2130968719,
            2130968803,
            2130968906,
            2130968919,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968984,
            2130968985,
            2130968986,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130969100,
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969250,
            2130969251,
            2130969288,
            2130969303,
            2130969540,
            2130969542
    };
    /**
     * Two upper-band values, 2130969086 and 2130969414.
     */
    public static final int[] attrIdsUpperO = new int[]{
            2130969086,
            2130969414
    };
    /**
     * Seven entries: 16842931 at index 0 and the run 2130969095 to 2130969097. Then comes
     * 2130969142, the value missing from attrIdsUpperK's 2130969100 to 2130969150 run, followed by
     * 2130969151 and 2130969152.
     */
    public static final int[] attrIdsUpperP = new int[]{
            16842931,
            2130969095,
            2130969096,
            2130969097,
            2130969142,
            2130969151,
            2130969152
    };
    /**
     * 32 consecutive values, so attrIdsUpperQ[i] is 2130968853 + i. With attrIdsUpperF directly
     * below, the two arrays cover 2130968839 to 2130968884 without a gap.
     */
    public static final int[] attrIdsUpperQ = new int[]{
            2130968853,
            2130968854,
            2130968855,
            2130968856,
            2130968857,
            2130968858,
            2130968859,
            2130968860,
            2130968861,
            2130968862,
            2130968863,
            2130968864,
            2130968865,
            2130968866,
            2130968867,
            2130968868,
            2130968869,
            2130968870,
            2130968871,
            2130968872,
            2130968873,
            2130968874,
            2130968875,
            2130968876,
            2130968877,
            2130968878,
            2130968879,
            2130968880,
            2130968881,
            2130968882,
            2130968883,
            2130968884
    };
    /**
     * Nine entries: 2130968642 at index 0, the run 2130968888 to 2130968893 at indexes 1 to 6,
     * then 2130968895 and 2130968896. 2130968894 is skipped here and appears in attrIdsB.
     */
    public static final int[] attrIdsUpperR = new int[]{
            2130968642,
            2130968888,
            2130968889,
            2130968890,
            2130968891,
            2130968892,
            2130968893,
            2130968895,
            2130968896
    };
    /**
     * Eight upper-band values, with 2130968640 and 2130968641 as the adjacent pair at the start.
     */
    public static final int[] attrIdsUpperS = new int[]{
            2130968640,
            2130968641,
            2130968664,
            2130968776,
            2130968924,
            2130969018,
            2130969396,
            2130969495
    };
    /**
     * Five upper-band values, all also present in attrIdsUpperV except 2130968964 and 2130969373.
     */
    public static final int[] attrIdsUpperT = new int[]{
            2130968936,
            2130968964,
            2130969030,
            2130969369,
            2130969373
    };
    /**
     * Consecutive pair 2130968668 and 2130968669. attrIdsUpperW holds just the first of them.
     */
    public static final int[] attrIdsUpperU = new int[]{
            2130968668,
            2130968669
    };
    /**
     * Seventeen entries: 16842766 at index 0 and sixteen upper-band values, ending with 2130969565
     * at index 16.
     */
    public static final int[] attrIdsUpperV = new int[]{
            16842766,
            2130968659,
            2130968660,
            2130968679,
            2130968936,
            2130968947,
            2130968971,
            2130968972,
            2130969030,
            2130969040,
            2130969232,
            2130969318,
            2130969337,
            2130969361,
            2130969364,
            2130969369,
            2130969565
    };
    /**
     * Single value 2130968668, equal to attrIdsUpperU[0].
     */
    public static final int[] attrIdsUpperW = new int[]{
            2130968668
    };
    /**
     * Two upper-band values, 2130969078 and 2130969160.
     */
    public static final int[] attrIdsUpperX = new int[]{
            2130969078,
            2130969160
    };
    /**
     * Single value 2130969000. Together with attrIdsA0 (2130969002 to 2130969008), attrIdsUpperZ
     * (2130969010) and attrIdsC0 (2130969011), it fills most of 2130969000 to 2130969011.
     * 2130969001 sits in attrIdsR and 2130969009 in attrIdsB0.
     */
    public static final int[] attrIdsUpperY = new int[]{
            2130969000
    };
    /**
     * Single value 2130969010.
     */
    public static final int[] attrIdsUpperZ = new int[]{
            2130969010
    };
    /**
     * Seven consecutive values, so attrIdsA0[i] is 2130969002 + i for i from 0 to 6.
     */
    public static final int[] attrIdsA0 = new int[]{
            2130969002,
            2130969003,
            2130969004,
            2130969005,
            2130969006,
            2130969007,
            2130969008
    };
    /**
     * Ten entries: five lower-band values at indexes 0 to 4, then 2130968999, 2130969009,
     * 2130969012, 2130969013 and 2130969547.
     */
    public static final int[] attrIdsB0 = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130968999,
            2130969009,
            2130969012,
            2130969013,
            2130969547
    };
    /**
     * Single value 2130969011, one above attrIdsUpperZ[0].
     */
    public static final int[] attrIdsC0 = new int[]{
            2130969011
    };
    /**
     * Three entries: two lower-band (16843017, 16843264), then one upper-band (2130969014).
     */
    public static final int[] attrIdsD0 = new int[]{
            16843017,
            16843264,
            2130969014
    };
    /**
     * Three lower-band values. attrIdsF0 is this array without its middle entry, so index 1 holds
     * 16842960 here but 16842961 there.
     */
    public static final int[] attrIdsE0 = new int[]{
            16842755,
            16842960,
            16842961
    };
    public static final int[] attrIdsF0 = new int[]{
            16842755,
            16842961
    };
    /**
     * Two upper-band values, 2130969020 and 2130969060.
     */
    public static final int[] attrIdsG0 = new int[]{
            2130969020,
            2130969060
    };
    /**
     * Two upper-band values, 2130969016 and 2130969178.
     */
    public static final int[] attrIdsH0 = new int[]{
            2130969016,
            2130969178
    };
    /**
     * Twelve lower-band values, ending with the run 16844048 to 16844051. The next number,
     * 16844052, is the second entry of attrIdsJ0.
     */
    public static final int[] attrIdsI0 = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    /**
     * Two lower-band values, 16843173 (also attrIdsUpperI[0]) and 16844052.
     */
    public static final int[] attrIdsJ0 = new int[]{
            16843173,
            16844052
    };
    /**
     * Nine upper-band values. 2130969347 to 2130969349, at indexes 5 to 7, form the only run of
     * more than one.
     */
    public static final int[] attrIdsK0 = new int[]{
            2130968620,
            2130968696,
            2130968819,
            2130968885,
            2130969272,
            2130969347,
            2130969348,
            2130969349,
            2130969572
    };
    /**
     * The same three values as the last three entries of attrIdsV, at indexes 0 to 2 here and 8 to
     * 10 there.
     */
    public static final int[] attrIdsL0 = new int[]{
            2130969274,
            2130969276,
            2130969277
    };
    /**
     * Eighteen entries: the lower-band run 16843551 to 16843560 at indexes 0 to 9, then 16843770
     * and 16843840. The six upper-band values that follow appear, in the same order, in attrIdsN0
     * and attrIdsS0.
     */
    public static final int[] attrIdsM0 = new int[]{
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968887,
            2130969015,
            2130969250,
            2130969252,
            2130969540,
            2130969542
    };
    /**
     * Twenty entries, with the first sixteen matching attrIdsS0 position for position. It leaves
     * out 16843552 and 16843553, which attrIdsM0 has. It ends with 2130969574 to 2130969577, where
     * attrIdsS0 ends with 2130969573 to 2130969576, so index 16 holds 2130969574 here and
     * 2130969573 there.
     */
    public static final int[] attrIdsN0 = new int[]{
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968887,
            2130969015,
            2130969250,
            2130969252,
            2130969540,
            2130969542,
            2130969574,
            2130969575,
            2130969576,
            2130969577
    };
    /**
     * Empty array of length 0, like attrIdsE, attrIdsP0 and attrIdsQ0, each a separate object.
     */
    public static final int[] attrIdsO0 = new int[]{};
    public static final int[] attrIdsP0 = new int[]{};
    public static final int[] attrIdsQ0 = new int[]{};
    /**
     * Twelve upper-band values. 2130969290 to 2130969293 fill indexes 6 to 9, and 2130969540 is
     * last, at index 11.
     */
    public static final int[] attrIdsR0 = new int[]{
            2130968887,
            2130968919,
            2130969015,
            2130969085,
            2130969252,
            2130969288,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969390,
            2130969540
    };
    /**
     * Twenty entries that match attrIdsN0 except in the tail: 2130969573 comes before 2130969574
     * to 2130969576, and 2130969577 is absent.
     */
    public static final int[] attrIdsS0 = new int[]{
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968887,
            2130969015,
            2130969250,
            2130969252,
            2130969540,
            2130969542,
            2130969573,
            2130969574,
            2130969575,
            2130969576
    };
    /**
     * Ten upper-band values, with the runs 2130969252 to 2130969254 and 2130969544 to 2130969546.
     */
    public static final int[] attrIdsT0 = new int[]{
            2130969015,
            2130969252,
            2130969253,
            2130969254,
            2130969265,
            2130969267,
            2130969268,
            2130969544,
            2130969545,
            2130969546
    };
    /**
     * 67 entries: nine lower-band values, then 58 upper-band ones. It has attrIdsUpperK's run from
     * 2130969100 to 2130969150 but without both 2130969131 and 2130969142. It ends with
     * 2130969231, 2130969235, 2130969238 and 2130969240.
     */
    public static final int[] attrIdsU0 = new int[]{
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968665,
            2130968666,
            2130968667,
            2130968719,
            2130968803,
            2130969100,
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969231,
            2130969235,
            2130969238,
            2130969240
    };
    /**
     * Nine entries: five lower-band values, including the run 16843046 to 16843048, then four
     * upper-band ones.
     */
    public static final int[] attrIdsV0 = new int[]{
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968911,
            2130968913,
            2130969236,
            2130969368
    };
    /**
     * Four lower-band values, opening with 16842931 as attrIdsC does.
     */
    public static final int[] attrIdsW0 = new int[]{
            16842931,
            16842996,
            16842997,
            16843137
    };
    /**
     * Consecutive lower-band pair 16843436 and 16843437.
     */
    public static final int[] attrIdsX0 = new int[]{
            16843436,
            16843437
    };
    /**
     * Three upper-band values: 2130968748, then the pair 2130969050 and 2130969051.
     */
    public static final int[] attrIdsY0 = new int[]{
            2130968748,
            2130969050,
            2130969051
    };
    /**
     * Seventeen consecutive values, 2130969180 to 2130969196. attrIdsC1 continues from 2130969197
     * and attrIdsUpperB0 from 2130969207, so the three arrays together cover 2130969180 to
     * 2130969211 with no gap or overlap.
     */
    public static final int[] attrIdsZ0 = new int[]{
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196
    };
    /**
     * Four consecutive values, so attrIdsUpperA0[i] is 2130968652 + i.
     */
    public static final int[] attrIdsUpperA0 = new int[]{
            2130968652,
            2130968653,
            2130968654,
            2130968655
    };
    /**
     * Five consecutive values, 2130969207 to 2130969211, one past the last entry of attrIdsC1.
     */
    public static final int[] attrIdsUpperB0 = new int[]{
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211
    };
    /**
     * Single value 16843296, also found at index 2 of attrIdsL1.
     */
    public static final int[] attrIdsUpperC0 = new int[]{
            16843296
    };
    /**
     * 21 entries: six lower-band values at indexes 0 to 5, then fifteen upper-band ones. The last
     * four are 2130969361, 2130969364, 2130969417 and 2130969418, the same four as attrIdsO1.
     * 2130968827, at index 8, is the value attrIdsN1 skips.
     */
    public static final int[] attrIdsUpperD0 = new int[]{
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968659,
            2130968660,
            2130968827,
            2130968936,
            2130969041,
            2130969043,
            2130969044,
            2130969045,
            2130969047,
            2130969048,
            2130969337,
            2130969361,
            2130969364,
            2130969417,
            2130969418
    };
    /**
     * Three upper-band values: 2130968721, 2130969360 and 2130969389.
     */
    public static final int[] attrIdsUpperE0 = new int[]{
            2130968721,
            2130969360,
            2130969389
    };
    /**
     * Nine entries: 16843277 at index 0, the run 2130968897 to 2130968900, then 2130969325, then
     * the run 2130969588 to 2130969590 at the end.
     */
    public static final int[] attrIdsUpperF0 = new int[]{
            16843277,
            2130968897,
            2130968898,
            2130968899,
            2130968900,
            2130969325,
            2130969588,
            2130969589,
            2130969590
    };
    /**
     * Ten entries: 16843191 to 16843194 at indexes 0 to 3, then six upper-band values. Those four
     * lower-band values sit at indexes 1 to 4 of attrIdsUpperD0.
     */
    public static final int[] attrIdsUpperG0 = new int[]{
            16843191,
            16843192,
            16843193,
            16843194,
            2130969062,
            2130969071,
            2130969072,
            2130969079,
            2130969080,
            2130969084
    };
    /**
     * Ten entries, with 16843237 alone in the lower band. It holds 2130968714, the value
     * attrIdsUpperA skips, and 2130969411, the value attrIdsM skips.
     */
    public static final int[] attrIdsUpperH0 = new int[]{
            16843237,
            2130968714,
            2130968723,
            2130968725,
            2130969337,
            2130969361,
            2130969364,
            2130969411,
            2130969417,
            2130969418
    };
    /**
     * The same two values, in the same order, as attrIdsUpperJ0, but a separate array. 2130969566
     * on its own also forms attrIdsZ1.
     */
    public static final int[] attrIdsUpperI0 = new int[]{
            2130968709,
            2130969566
    };
    public static final int[] attrIdsUpperJ0 = new int[]{
            2130968709,
            2130969566
    };
    /**
     * Eleven consecutive values, so attrIdsUpperK0[i] is 2130969335 + i. Index 10 gives
     * 2130969345.
     */
    public static final int[] attrIdsUpperK0 = new int[]{
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969339,
            2130969340,
            2130969341,
            2130969342,
            2130969343,
            2130969344,
            2130969345
    };
    /**
     * The pair 2130969361 and 2130969364, which recurs in attrIdsX, attrIdsUpperB, attrIdsUpperV,
     * attrIdsUpperD0, attrIdsUpperH0, attrIdsO1 and attrIdsUpperE1.
     */
    public static final int[] attrIdsUpperL0 = new int[]{
            2130969361,
            2130969364
    };
    /**
     * 16844159, then 2130969159. attrIdsUpperN0 is the same pair preceded by 16842804, so each
     * value sits one index later there.
     */
    public static final int[] attrIdsUpperM0 = new int[]{
            16844159,
            2130969159
    };
    public static final int[] attrIdsUpperN0 = new int[]{
            16842804,
            16844159,
            2130969159
    };
    /**
     * Six lower-band values. It shares 16842766, 16842960, 16843156, 16843230 and 16843231 with
     * attrIdsUpperP0, but its last value, 16843232, is not in that array.
     */
    public static final int[] attrIdsUpperO0 = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    /**
     * 23 entries: thirteen lower-band values at indexes 0 to 12, then ten upper-band ones. The
     * first upper-band value, 2130968589, is the one attrIdsS skips in its opening run.
     */
    public static final int[] attrIdsUpperP0 = new int[]{
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968589,
            2130968609,
            2130968611,
            2130968619,
            2130968806,
            2130969047,
            2130969048,
            2130969264,
            2130969367,
            2130969528
    };
    /**
     * Nine entries: 16842926, the run 16843052 to 16843057 at indexes 1 to 6, then 2130969317 and
     * 2130969419.
     */
    public static final int[] attrIdsUpperQ0 = new int[]{
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969317,
            2130969419
    };
    /**
     * Six consecutive values, so attrIdsUpperR0[i] is 2130969241 + i.
     */
    public static final int[] attrIdsUpperR0 = new int[]{
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246
    };
    /**
     * Six upper-band values, from 2130968621 to 2130969540.
     */
    public static final int[] attrIdsUpperS0 = new int[]{
            2130968621,
            2130968919,
            2130969249,
            2130969251,
            2130969288,
            2130969540
    };
    public static final int[] attrIdsUpperT0 = new int[]{
            2130969266,
            2130969269
    };
    /**
     * Six upper-band values, from 2130968624 to 2130969370.
     */
    public static final int[] attrIdsUpperU0 = new int[]{
            2130968624,
            2130968886,
            2130969092,
            2130969247,
            2130969250,
            2130969370
    };
    /**
     * Two upper-band values. The second, 2130969093, also appears in attrIdsUpperK1.
     */
    public static final int[] attrIdsUpperV0 = new int[]{
            2130968901,
            2130969093
    };
    /**
     * Three consecutive values, 2130969460 to 2130969462.
     */
    public static final int[] attrIdsUpperW0 = new int[]{
            2130969460,
            2130969461,
            2130969462
    };
    /**
     * 21 entries: three lower-band values, then eighteen upper-band ones, with the runs 2130969065
     * to 2130969068 and 2130969071 to 2130969077.
     */
    public static final int[] attrIdsUpperX0 = new int[]{
            16842964,
            16842973,
            16843039,
            2130968936,
            2130969024,
            2130969061,
            2130969063,
            2130969065,
            2130969066,
            2130969067,
            2130969068,
            2130969071,
            2130969072,
            2130969073,
            2130969074,
            2130969075,
            2130969076,
            2130969077,
            2130969081,
            2130969084,
            2130969237
    };
    public static final int[] attrIdsUpperY0 = new int[]{
            2130968763,
            2130969459
    };
    /**
     * Twelve upper-band values: 2130968916 to 2130968918 at indexes 0 to 2, five separate values
     * at indexes 3 to 7, 2130969270 at index 8, and 2130969529 to 2130969531 at indexes 9 to 11.
     */
    public static final int[] attrIdsUpperZ0 = new int[]{
            2130968916,
            2130968917,
            2130968918,
            2130969158,
            2130969227,
            2130969234,
            2130969255,
            2130969261,
            2130969270,
            2130969529,
            2130969530,
            2130969531
    };
    public static final int[] attrIdsA1 = new int[]{
            16843126,
            16843465,
            2130969271
    };
    public static final int[] attrIdsB1 = new int[]{
            2130969408
    };
    /**
     * Ten consecutive values, so attrIdsC1[i] is 2130969197 + i. The run follows straight on from
     * attrIdsZ0.
     */
    public static final int[] attrIdsC1 = new int[]{
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206
    };
    /**
     * Five entries, two lower-band and three upper-band. One of them is 2130969131, the value
     * attrIdsU0 leaves out of its run.
     */
    public static final int[] attrIdsD1 = new int[]{
            16842972,
            16843551,
            2130969131,
            2130969250,
            2130969570
    };
    public static final int[] attrIdsE1 = new int[]{
            2130969567
    };
    public static final int[] attrIdsF1 = new int[]{
            2130969273,
            2130969279
    };
    /**
     * Twelve entries: three lower-band values, then the run 2130968973 to 2130968977 at indexes 3
     * to 7, then four more upper-band values.
     */
    public static final int[] attrIdsG1 = new int[]{
            16842948,
            16842987,
            16842993,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968977,
            2130969094,
            2130969334,
            2130969395,
            2130969401
    };
    /**
     * Single value 2130969548, one below attrIdsUpperQ1[0]. With attrIdsUpperQ1 and attrIdsUpperR1
     * it starts an unbroken run up to 2130969564.
     */
    public static final int[] attrIdsH1 = new int[]{
            2130969548
    };
    public static final int[] attrIdsI1 = new int[]{
            2130969017,
            2130969304,
            2130969305,
            2130969346,
            2130969521
    };
    public static final int[] attrIdsJ1 = new int[]{
            2130969057
    };
    public static final int[] attrIdsK1 = new int[]{
            2130968675
    };
    /**
     * Seventeen entries: four lower-band values at indexes 0 to 3, then thirteen upper-band ones,
     * including the pairs 2130969321 and 2130969322, and 2130969354 and 2130969355.
     */
    public static final int[] attrIdsL1 = new int[]{
            16842970,
            16843039,
            16843296,
            16843364,
            2130968764,
            2130968799,
            2130968902,
            2130969021,
            2130969049,
            2130969091,
            2130969321,
            2130969322,
            2130969354,
            2130969355,
            2130969420,
            2130969428,
            2130969571
    };
    /**
     * Thirteen consecutive values, so attrIdsM1[i] is 2130969374 + i. Index 12 gives 2130969386.
     */
    public static final int[] attrIdsM1 = new int[]{
            2130969374,
            2130969375,
            2130969376,
            2130969377,
            2130969378,
            2130969379,
            2130969380,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386
    };
    /**
     * Ten values from 2130968822 to 2130968832, with 2130968827 left out, so index 5 holds
     * 2130968828 and not 2130968827.
     */
    public static final int[] attrIdsN1 = new int[]{
            2130968822,
            2130968823,
            2130968824,
            2130968825,
            2130968826,
            2130968828,
            2130968829,
            2130968830,
            2130968831,
            2130968832
    };
    public static final int[] attrIdsO1 = new int[]{
            2130969361,
            2130969364,
            2130969417,
            2130969418
    };
    public static final int[] attrIdsP1 = new int[]{
            2130968706,
            2130968794,
            2130969350
    };
    /**
     * Eighteen entries: four lower-band values, then fourteen upper-band ones, with runs such as
     * 2130969496 to 2130969498 and, at the end, 2130969533 to 2130969536.
     */
    public static final int[] attrIdsQ1 = new int[]{
            16842788,
            16843078,
            16843486,
            16843487,
            2130969022,
            2130969023,
            2130969087,
            2130969088,
            2130969496,
            2130969497,
            2130969498,
            2130969502,
            2130969503,
            2130969504,
            2130969533,
            2130969534,
            2130969535,
            2130969536
    };
    /**
     * Three consecutive values, 2130969392 to 2130969394.
     */
    public static final int[] attrIdsR1 = new int[]{
            2130969392,
            2130969393,
            2130969394
    };
    /**
     * Eight entries: 16843039, then seven upper-band values.
     */
    public static final int[] attrIdsS1 = new int[]{
            16843039,
            2130968610,
            2130968622,
            2130968656,
            2130968659,
            2130968660,
            2130968936,
            2130969228
    };
    /**
     * Five entries: four lower-band values, then 2130969312 last.
     */
    public static final int[] attrIdsT1 = new int[]{
            16842930,
            16843126,
            16843131,
            16843362,
            2130969312
    };
    /**
     * 16842960, then 2130968804, which also opens attrIdsUpperL1.
     */
    public static final int[] attrIdsU1 = new int[]{
            16842960,
            2130968804
    };
    /**
     * The same six values, in the same order, as attrIdsI, held in a separate array.
     */
    public static final int[] attrIdsV1 = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    public static final int[] attrIdsW1 = new int[]{
            16843161
    };
    public static final int[] attrIdsX1 = new int[]{
            2130968903
    };
    /**
     * Fourteen entries: three lower-band values, then eleven upper-band ones, with the runs
     * 2130969429 to 2130969430, 2130969499 to 2130969501 and 2130969537 to 2130969538.
     */
    public static final int[] attrIdsY1 = new int[]{
            16843044,
            16843045,
            16843074,
            2130969371,
            2130969399,
            2130969429,
            2130969430,
            2130969432,
            2130969499,
            2130969500,
            2130969501,
            2130969532,
            2130969537,
            2130969538
    };
    public static final int[] attrIdsZ1 = new int[]{
            2130969566
    };
    public static final int[] attrIdsUpperA1 = new int[]{
            16842754,
            16842994,
            16843087
    };
    /**
     * 25 values from 2130969433 to 2130969458 with 2130969455 left out. So attrIdsUpperB1[i] is
     * 2130969433 + i up to index 21, and 2130969434 + i from index 22 on; index 22 holds
     * 2130969456.
     */
    public static final int[] attrIdsUpperB1 = new int[]{
            2130969433,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969438,
            2130969439,
            2130969440,
            2130969441,
            2130969442,
            2130969443,
            2130969444,
            2130969445,
            2130969446,
            2130969447,
            2130969448,
            2130969449,
            2130969450,
            2130969451,
            2130969452,
            2130969453,
            2130969454,
            2130969456,
            2130969457,
            2130969458
    };
    /**
     * Sixteen entries: twelve lower-band values at indexes 0 to 11, then the same four upper-band
     * values that close attrIdsR.
     */
    public static final int[] attrIdsUpperC1 = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969001,
            2130969012,
            2130969463,
            2130969491
    };
    public static final int[] attrIdsUpperD1 = new int[]{
            2130969489
    };
    /**
     * 62 entries: three lower-band values at indexes 0 to 2, then 59 upper-band ones, mostly in
     * runs such as 2130968685 to 2130968695 at indexes 3 to 13. The pair 2130969361 and 2130969364
     * appears among them.
     */
    public static final int[] attrIdsUpperE1 = new int[]{
            16842766,
            16842906,
            16843088,
            2130968685,
            2130968686,
            2130968687,
            2130968688,
            2130968689,
            2130968690,
            2130968691,
            2130968692,
            2130968693,
            2130968694,
            2130968695,
            2130968833,
            2130968834,
            2130968835,
            2130968836,
            2130968837,
            2130968838,
            2130968939,
            2130968940,
            2130968941,
            2130968942,
            2130968943,
            2130968944,
            2130968948,
            2130968949,
            2130968950,
            2130968951,
            2130968952,
            2130968953,
            2130968954,
            2130969026,
            2130969027,
            2130969028,
            2130969029,
            2130969033,
            2130969034,
            2130969035,
            2130969036,
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969306,
            2130969307,
            2130969308,
            2130969314,
            2130969315,
            2130969316,
            2130969361,
            2130969364,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969425,
            2130969426,
            2130969427
    };
    public static final int[] attrIdsUpperF1 = new int[]{
            16842804,
            2130968945,
            2130968946
    };
    public static final int[] attrIdsUpperG1 = new int[]{
            2130968626,
            2130968749,
            2130968915
    };
    /**
     * Thirty entries: 16842927 and 16843072 at indexes 0 and 1, then 28 upper-band values. These
     * end with the run 2130969512 to 2130969519 at indexes 22 to 29.
     */
    public static final int[] attrIdsUpperH1 = new int[]{
            16842927,
            16843072,
            2130968703,
            2130968772,
            2130968773,
            2130968807,
            2130968808,
            2130968809,
            2130968810,
            2130968811,
            2130968812,
            2130969176,
            2130969177,
            2130969229,
            2130969237,
            2130969257,
            2130969258,
            2130969312,
            2130969421,
            2130969422,
            2130969423,
            2130969510,
            2130969512,
            2130969513,
            2130969514,
            2130969515,
            2130969516,
            2130969517,
            2130969518,
            2130969519
    };
    /**
     * Seven entries: six lower-band values, then 2130968659 last.
     */
    public static final int[] attrIdsUpperI1 = new int[]{
            16842804,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968659
    };
    /**
     * Eleven lower-band values: 16843552 to 16843560, then 16843770 and 16843840. These are
     * attrIdsM0's first twelve entries without 16843551, so each sits one index earlier here than
     * there.
     */
    public static final int[] attrIdsUpperJ1 = new int[]{
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840
    };
    /**
     * Eleven entries: 16842960 at index 0, then ten upper-band values.
     */
    public static final int[] attrIdsUpperK1 = new int[]{
            16842960,
            2130968649,
            2130968801,
            2130968802,
            2130968932,
            2130969093,
            2130969248,
            2130969288,
            2130969402,
            2130969539,
            2130969541
    };
    /**
     * Five entries: 2130968804, then the run 2130969330 to 2130969333.
     */
    public static final int[] attrIdsUpperL1 = new int[]{
            2130968804,
            2130969330,
            2130969331,
            2130969332,
            2130969333
    };
    /**
     * Five entries: two lower-band values, then 2130969275, 2130969278 and 2130969493.
     */
    public static final int[] attrIdsUpperM1 = new int[]{
            16842752,
            16842970,
            2130969275,
            2130969278,
            2130969493
    };
    /**
     * Three entries: 16842964, then the consecutive pair 2130968659 and 2130968660.
     */
    public static final int[] attrIdsUpperN1 = new int[]{
            16842964,
            2130968659,
            2130968660
    };
    public static final int[] attrIdsUpperO1 = new int[]{
            16842948
    };
    /**
     * Three lower-band values, the last two of which (16842994, 16842995) are consecutive.
     */
    public static final int[] attrIdsUpperP1 = new int[]{
            16842960,
            16842994,
            16842995
    };
    /**
     * Three consecutive values, 2130969549 to 2130969551, between attrIdsH1's single value and the
     * start of attrIdsUpperR1.
     */
    public static final int[] attrIdsUpperQ1 = new int[]{
            2130969549,
            2130969550,
            2130969551
    };
    /**
     * Thirteen consecutive values, so attrIdsUpperR1[i] is 2130969552 + i. The last, at index 12,
     * is 2130969564.
     */
    public static final int[] attrIdsUpperR1 = new int[]{
            2130969552,
            2130969553,
            2130969554,
            2130969555,
            2130969556,
            2130969557,
            2130969558,
            2130969559,
            2130969560,
            2130969561,
            2130969562,
            2130969563,
            2130969564
    };
}
