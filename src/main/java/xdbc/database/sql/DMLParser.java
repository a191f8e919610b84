/*
 * Turns one SQL text into either a query object (SQL) or a statement object (DML) by running a
 * table-driven shift/reduce loop over tokens from a hand-written scanner. A String constructor
 * stores the text with a trailing space. yyparse then pulls tokens one at a time from nextToken,
 * which advances the shared position, quoteChar and buffer fields and leaves token text or numbers
 * in yylval. Each reduction runs one switch case that builds objects from values at fixed depths
 * of the value stack, and the top rules store the result. Callers run yyparse once, then read
 * getCompiledType and getSQL or getDML; position is never rewound.
 */
package xdbc.database.sql;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import xdbc.database.types.MemoType;

/**
 * Parser driver for the DML grammar.
 *
 * Table-driven LR parser for SQL queries and DML statements. Each semantic value sits on a value
 * stack that runs in step with the state stack, and yyparse leaves its result in sql or dml,
 * with compiledType telling which one.
 */
public class DMLParser
{
    /**
     * Read only by debug(), which prints to standard output when this is true. The boolean
     * constructor is the only shown code that sets it.
     */
    boolean yydebug;        //do I want debug output?

    /**
     * Reset to 0 at the start of every yyparse call.
     */
    int yynerrs;        //number of errors so far
    /**
     * Error-recovery countdown. yyparse sets it to 3 when it enters recovery, and each later shift
     * takes one off, so recovery mode lasts until three tokens have shifted. While it is above
     * zero, a failing lookahead is discarded instead of being reported again.
     */
    int yyerrflag;      //was there an error?
    /**
     * -1 means no token has been read since the last shift, so yyparse calls nextToken before its
     * next table lookup. 0 means end of input, which nextToken returns once the text is used up.
     * Codes 1 to 255 are single delimiter or quote characters returned as their char value, and
     * 257 and up are the named tokens below.
     */
    int yychar;         //the current working character

    //########## STATE STACK ##########
    final static int YYSTACKSIZE = 500;  //initial stack size
    /**
     * Index 0 is the bottom; yyparse pushes state 0 there first. The array starts at YYSTACKSIZE
     * slots and is only ever replaced by a larger copy inside state_push.
     */
    int statestk[] = new int[YYSTACKSIZE]; //state stack
    /**
     * Index of the top state, -1 when the stack is empty. Every push, drop and pop of a state in
     * yyparse is paired with the same operation on the value stack, which is what lets val_peek(k)
     * and state_peek(k) refer to the same grammar symbol.
     */
    int stateptr;
    int stateptrmax;                     //highest index of stackptr
    int statemax;                        //state when highest index reached

    //########## SEMANTIC VALUES ##########
    String   yytext;//user variable to return contextual strings
    /**
     * Value of the rule being reduced, pushed beside the goto state once the action has run.
     */
    DMLParserVal yyval; //used to return semantic vals from action routines
    /**
     * nextToken replaces this object for STRCONST and AFUNC words and for numeric constants.
     * Keywords, delimiters and quote marks leave it alone, so the value shifted for such a token
     * is whatever object the lexer made for the last valued word, or the fresh one from val_init
     * if there was none.
     */
    DMLParserVal yylval;//the 'lval' (result) I got from yylex()
    /**
     * Entry i is the semantic value for the symbol whose state is statestk[i]. val_init allocates
     * 500 slots, and val_push grows the array before a write would run past the end.
     */
    DMLParserVal valstk[];
    /**
     * Index of the top value; val_init sets it to -1.
     */
    int valptr;

    //########## TOKENS ##########
    public static final short INTCONST = 257;
    /**
     * Named token codes begin at 257, above every single-character code, so nextToken can return a
     * delimiter such as '(' as its own char value (40) without clashing. 256 is kept for the error
     * token, and FLOATCONST is not among the codes that nextToken itself produces for numbers.
     */
    public static final short FLOATCONST = 258;
    public static final short LONGCONST = 259;
    public static final short STRCONST = 260;
    public static final short DOUBLECONST = 261;
    /**
     * Returned for a word that equals, ignoring case, one of the names from
     * Catalog.getFuncHandlerList(). That test runs before the keyword lookup, so such a word never
     * comes back as a keyword or as STRCONST.
     */
    public static final short AFUNC = 262;
    public static final short CREATE = 263;
    public static final short INSERT = 264;
    public static final short TABLE = 265;
    /**
     * The words STRING, VARCHAR and CHAR all map to this code in the keyword table, so each of
     * them declares a Column.STRING column through rule 135.
     */
    public static final short STRING = 266;
    public static final short FLOAT = 267;
    public static final short INT = 268;
    /**
     * DATE, DATETIME, TIME and TIMESTAMP all map to this code, giving a Column.DATETIME column
     * through rule 140.
     */
    public static final short DATE = 269;
    public static final short INTO = 270;
    public static final short VALUES = 271;
    /**
     * Used as a value (func_with_null, rule 153), after '=' or '<>' in rules 91 and 92, in IS
     * [NOT] NULL, and in the NOT NULL column constraint.
     */
    public static final short NULL = 272;
    public static final short DISTINCT = 273;
    /**
     * Appears in NOT search_condition, in not_option before BETWEEN, IN and LIKE, in IS NOT NULL,
     * and in the NOT NULL column constraint.
     */
    public static final short NOT = 274;
    public static final short OR = 275;
    public static final short AND = 276;
    public static final short WHERE = 277;
    public static final short UPDATE = 278;
    public static final short DELETE = 279;
    public static final short FROM = 280;
    public static final short SET = 281;
    public static final short IS = 282;
    public static final short BETWEEN = 283;
    public static final short DROP = 284;
    public static final short OBJECT = 285;
    /**
     * No keyword maps to this code: the word INTEGER is mapped to INT (268) in the keyword table.
     */
    public static final short INTEGER = 286;
    public static final short SELECT = 287;
    public static final short GROUP = 288;
    public static final short ORDER = 289;
    public static final short BY = 290;
    public static final short ASC = 291;
    public static final short DESC = 292;
    public static final short ALL = 293;
    public static final short HAVING = 294;
    public static final short IN = 295;
    public static final short AS = 296;
    public static final short JOIN = 297;
    public static final short ON = 298;
    /**
     * In the grammar FULL, RIGHT and LEFT must be followed by OUTER (rules 34 to 36), while INNER
     * or nothing at all before JOIN gives an inner join.
     */
    public static final short FULL = 299;
    public static final short OUTER = 300;
    public static final short INNER = 301;
    public static final short RIGHT = 302;
    public static final short LEFT = 303;
    public static final short LIKE = 304;
    public static final short TRUE = 305;
    public static final short FALSE = 306;
    /**
     * Only used in CREATE HASH INDEX and DROP HASH INDEX, where the index name is a bare STRCONST.
     */
    public static final short HASH = 307;
    public static final short INDEX = 308;
    /**
     * TOP n and TOP n PERCENT become a MaxRowsLimitation through rules 61 and 62; n must lex as an
     * INTCONST.
     */
    public static final short TOP = 309;
    public static final short PERCENT = 310;
    /**
     * Starts both save forms: SAVE (query) AS file USING SPECIFICATION table, and SAVE TABLE name
     * with optional AS and USING parts.
     */
    public static final short SAVE = 311;
    public static final short USING = 312;
    public static final short SPECIFICATION = 313;
    /**
     * No keyword maps to codes 314 to 322. VARCHAR and CHAR map to STRING, SMALLINT to INT,
     * NUMBER, NUMERIC and DECIMAL to DOUBLE, and DATETIME to DATE, so only those aliased codes
     * reach the grammar.
     */
    public static final short VARCHAR = 314;
    public static final short CHAR = 315;
    public static final short SHORT = 316;
    public static final short SMALLINT = 317;
    public static final short NUMBER = 318;
    public static final short NUMERIC = 319;
    public static final short DECIMAL = 320;
    public static final short DOUBLEPREC = 321;
    public static final short DATETIME = 322;
    public static final short LONG = 323;
    public static final short DOUBLE = 324;
    public static final short BOOLEAN = 325;
    public static final short MEMO = 326;
    /**
     * Only used in DROP TABLE name FROM CACHE (rule 13).
     */
    public static final short CACHE = 327;
    /**
     * UNION and UNION ALL chain left to right through rules 55 to 58.
     */
    public static final short UNION = 328;
    /**
     * No keyword maps to this code; unary minus is parsed as '-' func_t in rule 168.
     */
    public static final short NEG = 329;
    /**
     * Code of the pseudo-token that error recovery looks up in yysindex. nextToken never returns
     * it.
     */
    public static final short YYERRCODE = 256;

    //########## PARSE TABLES ##########
    static final short[] yylhs;
    /**
     * Per rule, how many symbols its right side has; yyparse drops that many states and values
     * after the action. Rules left at the array default of 0 are the empty ones, such as rule 20
     * (as_file_opt :).
     */
    static final short[] yylen;
    /**
     * Per state, a rule to reduce without looking at the next token, or 0 when the lookahead must
     * be consulted. yyparse checks it first, so a token is read only when the state needs one.
     */
    static final short[] yydefred;
    /**
     * Per nonterminal, the state to enter after a reduction when the yygindex lookup does not
     * match.
     */
    static final short[] yydgoto;
    /**
     * Per state, the base that is added to a token code to find a shift entry in yytable and
     * yycheck; 0 means the state has no shifts.
     */
    static final short[] yysindex;
    /**
     * Per state, the base for finding a reduction on the current lookahead. The matching yytable
     * entry is then a rule number rather than a state.
     */
    static final short[] yyrindex;
    /**
     * Per nonterminal, the base that is added to the exposed state after a reduction to find the
     * goto state.
     */
    static final short[] yygindex;
    /**
     * Largest valid index into yytable and yycheck. Every lookup in yyparse rejects an index above
     * it or below 0 before reading the arrays.
     */
    static final int YYTABLESIZE = 1710;
    /**
     * These two tables are the only ones not declared final. Each holds YYTABLESIZE + 1 entries, and a
     * yytable entry counts only when the yycheck entry at the same index matches the symbol being
     * looked up.
     */
    static short[] yytable;
    static short[] yycheck;
    /**
     * State pushed when a reduction to the start symbol result exposes state 0; yyparse then
     * accepts if the input is used up.
     */
    static final short YYFINAL = 8;
    /**
     * Highest code with a slot in yyname (an array of 331 entries). yylexdebug treats any larger
     * code as an illegal symbol.
     */
    static final short YYMAXTOKEN = 330;
    /**
     * Display name for each token code, indexed by code; unnamed codes stay null.
     */
    static final String[] yyname;
    /**
     * Text of each grammar rule, indexed by rule number. The same number selects the yylhs and
     * yylen entries and the case in yyparse's switch, so it is the key for working out which stack
     * depth each action reads.
     */
    static final String[] yyrule;

    //########## STATEMENT TYPES ##########
    static final int QUERY_TYPE = 0;
    /**
     * compiledType becomes QUERY_TYPE when rule 3 reduces and UPDATE_TYPE when rule 1 or 2
     * reduces.
     */
    static final int UPDATE_TYPE = 1;
    static final int CONTROL_TYPE = 2;

    private int currentJoinType = 0;

    //The following are global, to aid in error reporting
    int yyn;       //next thing to do
    int yym;       //count of symbols on the right-hand side of the rule being reduced
    /**
     * State on top of the stack while deciding the next step. After a reduction it is first the
     * exposed state and then the goto target.
     */
    int yystate;   //current parsing state from state table
    String yys;    //current token string

    /**
     * This table is static, so every parser instance shares it, while params belongs to a single
     * instance.
     */
    // keyword (upper case) -> token code
    private static Hashtable keywords;

    // parse tables
    static {
        // The index into each table is the rule number (yylhs, yylen), the state number (yydefred,
        // yysindex, yyrindex) or the nonterminal number (yydgoto, yygindex). Entries that are not
        // set keep Java's default 0, which each table reads in its own way.
        short[] lhs = new short[196];
        // Rule 0 ($accept : result) gets -1. Rules 1 to 3 are left at 0, the number of result, and
        // that is the value yyparse compares with 0 to detect acceptance.
        lhs[0] = -1;
        // Rules 4 through 19 all reduce to nonterminal 2, operation, whose default goto from state
        // 0 is yydgoto[2].
        lhs[4] = 2;
        lhs[5] = 2;
        lhs[6] = 2;
        lhs[7] = 2;
        lhs[8] = 2;
        lhs[9] = 2;
        lhs[10] = 2;
        lhs[11] = 2;
        lhs[12] = 2;
        lhs[13] = 2;
        lhs[14] = 2;
        lhs[15] = 2;
        lhs[16] = 2;
        lhs[17] = 2;
        lhs[18] = 2;
        lhs[19] = 2;
        lhs[20] = 14;
        lhs[21] = 14;
        lhs[22] = 12;
        lhs[23] = 15;
        lhs[24] = 15;
        lhs[25] = 13;
        lhs[26] = 17;
        lhs[27] = 17;
        lhs[28] = 18;
        lhs[29] = 18;
        lhs[30] = 18;
        lhs[31] = 19;
        lhs[32] = 22;
        lhs[33] = 22;
        lhs[34] = 22;
        lhs[35] = 22;
        lhs[36] = 22;
        lhs[37] = 20;
        lhs[38] = 20;
        lhs[39] = 23;
        lhs[40] = 16;
        lhs[41] = 26;
        lhs[42] = 28;
        lhs[43] = 28;
        lhs[44] = 9;
        lhs[45] = 9;
        lhs[46] = 7;
        lhs[47] = 4;
        lhs[48] = 8;
        lhs[49] = 8;
        lhs[50] = 10;
        lhs[51] = 10;
        lhs[52] = 29;
        lhs[53] = 3;
        lhs[54] = 3;
        lhs[55] = 34;
        lhs[56] = 34;
        lhs[57] = 34;
        lhs[58] = 34;
        lhs[59] = 32;
        lhs[60] = 35;
        lhs[61] = 35;
        lhs[62] = 35;
        lhs[63] = 40;
        lhs[64] = 40;
        lhs[65] = 21;
        lhs[66] = 36;
        lhs[67] = 36;
        lhs[68] = 36;
        lhs[69] = 39;
        lhs[70] = 39;
        lhs[71] = 11;
        lhs[72] = 11;
        lhs[73] = 42;
        lhs[74] = 42;
        lhs[75] = 42;
        lhs[76] = 42;
        lhs[77] = 42;
        lhs[78] = 42;
        lhs[79] = 43;
        lhs[80] = 43;
        lhs[81] = 43;
        lhs[82] = 43;
        lhs[83] = 43;
        lhs[84] = 43;
        lhs[85] = 44;
        lhs[86] = 44;
        lhs[87] = 44;
        lhs[88] = 44;
        lhs[89] = 44;
        lhs[90] = 44;
        lhs[91] = 44;
        lhs[92] = 44;
        lhs[93] = 45;
        lhs[94] = 46;
        lhs[95] = 47;
        lhs[96] = 48;
        lhs[97] = 48;
        lhs[98] = 49;
        lhs[99] = 50;
        lhs[100] = 50;
        lhs[101] = 38;
        lhs[102] = 38;
        lhs[103] = 33;
        lhs[104] = 33;
        lhs[105] = 33;
        lhs[106] = 53;
        lhs[107] = 53;
        lhs[108] = 54;
        lhs[109] = 54;
        lhs[110] = 55;
        lhs[111] = 55;
        lhs[112] = 55;
        lhs[113] = 56;
        lhs[114] = 56;
        lhs[115] = 56;
        lhs[116] = 52;
        lhs[117] = 52;
        lhs[118] = 37;
        lhs[119] = 37;
        lhs[120] = 37;
        lhs[121] = 37;
        lhs[122] = 58;
        lhs[123] = 58;
        lhs[124] = 57;
        lhs[125] = 1;
        lhs[126] = 59;
        lhs[127] = 59;
        lhs[128] = 60;
        lhs[129] = 62;
        lhs[130] = 62;
        lhs[131] = 61;
        lhs[132] = 64;
        lhs[133] = 64;
        lhs[134] = 64;
        lhs[135] = 63;
        lhs[136] = 63;
        lhs[137] = 63;
        lhs[138] = 63;
        lhs[139] = 63;
        lhs[140] = 63;
        lhs[141] = 63;
        lhs[142] = 63;
        lhs[143] = 63;
        lhs[144] = 63;
        lhs[145] = 5;
        lhs[146] = 5;
        lhs[147] = 24;
        lhs[148] = 24;
        lhs[149] = 30;
        lhs[150] = 6;
        lhs[151] = 6;
        lhs[152] = 31;
        lhs[153] = 31;
        lhs[154] = 67;
        lhs[155] = 67;
        lhs[156] = 41;
        lhs[157] = 41;
        lhs[158] = 41;
        lhs[159] = 41;
        lhs[160] = 41;
        lhs[161] = 41;
        lhs[162] = 41;
        lhs[163] = 41;
        lhs[164] = 41;
        lhs[165] = 41;
        lhs[166] = 41;
        lhs[167] = 41;
        lhs[168] = 41;
        lhs[169] = 41;
        lhs[170] = 68;
        lhs[171] = 68;
        lhs[172] = 69;
        lhs[173] = 69;
        lhs[174] = 69;
        lhs[175] = 69;
        lhs[176] = 69;
        lhs[177] = 69;
        lhs[178] = 69;
        lhs[179] = 69;
        lhs[180] = 70;
        lhs[181] = 70;
        lhs[182] = 27;
        lhs[183] = 27;
        lhs[184] = 27;
        lhs[185] = 27;
        lhs[186] = 51;
        lhs[187] = 51;
        lhs[188] = 65;
        lhs[189] = 25;
        lhs[190] = 25;
        lhs[191] = 66;
        lhs[192] = 66;
        lhs[193] = 66;
        lhs[194] = 71;
        lhs[195] = 71;
        yylhs = lhs;
        // Unset indexes (20, 23, 32, 42, 44, 60, 66 and others) are the empty rules, whose
        // reductions pop nothing from either stack.
        short[] lengths = new short[196];
        lengths[0] = 2;
        lengths[1] = 1;
        lengths[2] = 1;
        lengths[3] = 1;
        lengths[4] = 10;
        lengths[5] = 12;
        lengths[6] = 7;
        lengths[7] = 4;
        lengths[8] = 7;
        lengths[9] = 9;
        lengths[10] = 6;
        lengths[11] = 5;
        lengths[12] = 3;
        lengths[13] = 5;
        lengths[14] = 4;
        lengths[15] = 5;
        lengths[16] = 9;
        lengths[17] = 5;
        lengths[18] = 6;
        lengths[19] = 5;
        lengths[21] = 1;
        lengths[22] = 2;
        lengths[24] = 1;
        lengths[25] = 3;
        lengths[26] = 1;
        lengths[27] = 5;
        lengths[28] = 2;
        lengths[29] = 5;
        lengths[30] = 2;
        lengths[31] = 2;
        lengths[33] = 1;
        lengths[34] = 2;
        lengths[35] = 2;
        lengths[36] = 2;
        lengths[37] = 1;
        lengths[38] = 3;
        lengths[39] = 3;
        lengths[40] = 1;
        lengths[41] = 1;
        lengths[43] = 1;
        lengths[45] = 2;
        lengths[46] = 1;
        lengths[47] = 1;
        lengths[48] = 1;
        lengths[49] = 3;
        lengths[50] = 1;
        lengths[51] = 3;
        lengths[52] = 3;
        lengths[53] = 2;
        lengths[54] = 2;
        lengths[55] = 3;
        lengths[56] = 4;
        lengths[57] = 3;
        lengths[58] = 4;
        lengths[59] = 9;
        lengths[61] = 2;
        lengths[62] = 3;
        lengths[63] = 1;
        lengths[64] = 1;
        lengths[65] = 3;
        lengths[67] = 1;
        lengths[68] = 1;
        lengths[70] = 2;
        lengths[72] = 2;
        lengths[74] = 3;
        lengths[75] = 3;
        lengths[76] = 2;
        lengths[77] = 3;
        lengths[78] = 1;
        lengths[79] = 1;
        lengths[80] = 1;
        lengths[81] = 1;
        lengths[82] = 1;
        lengths[83] = 1;
        lengths[84] = 1;
        lengths[85] = 3;
        lengths[86] = 3;
        lengths[87] = 3;
        lengths[88] = 4;
        lengths[89] = 4;
        lengths[90] = 4;
        lengths[91] = 3;
        lengths[92] = 4;
        lengths[93] = 4;
        lengths[94] = 6;
        lengths[95] = 6;
        lengths[96] = 4;
        lengths[97] = 7;
        lengths[98] = 4;
        lengths[100] = 1;
        lengths[102] = 3;
        lengths[104] = 3;
        lengths[105] = 3;
        lengths[106] = 1;
        lengths[107] = 3;
        lengths[108] = 1;
        lengths[109] = 3;
        lengths[110] = 1;
        lengths[111] = 2;
        lengths[112] = 2;
        lengths[113] = 1;
        lengths[114] = 2;
        lengths[115] = 2;
        lengths[116] = 1;
        lengths[117] = 3;
        lengths[118] = 1;
        lengths[119] = 1;
        lengths[120] = 3;
        lengths[121] = 3;
        lengths[122] = 1;
        lengths[123] = 3;
        lengths[124] = 2;
        lengths[125] = 6;
        lengths[126] = 1;
        lengths[127] = 3;
        lengths[128] = 2;
        lengths[130] = 2;
        lengths[131] = 2;
        lengths[133] = 3;
        lengths[134] = 5;
        lengths[135] = 2;
        lengths[136] = 2;
        lengths[137] = 2;
        lengths[138] = 2;
        lengths[139] = 2;
        lengths[140] = 2;
        lengths[141] = 2;
        lengths[142] = 2;
        lengths[143] = 2;
        lengths[144] = 2;
        lengths[145] = 1;
        lengths[146] = 3;
        lengths[147] = 1;
        lengths[148] = 3;
        lengths[149] = 1;
        lengths[150] = 1;
        lengths[151] = 3;
        lengths[152] = 1;
        lengths[153] = 1;
        lengths[154] = 1;
        lengths[155] = 3;
        lengths[156] = 1;
        lengths[157] = 4;
        lengths[158] = 5;
        lengths[159] = 4;
        lengths[160] = 3;
        lengths[161] = 7;
        lengths[162] = 6;
        lengths[163] = 4;
        lengths[164] = 3;
        lengths[165] = 3;
        lengths[166] = 3;
        lengths[167] = 3;
        lengths[168] = 2;
        lengths[169] = 3;
        lengths[170] = 1;
        lengths[171] = 1;
        lengths[172] = 1;
        lengths[173] = 1;
        lengths[174] = 1;
        lengths[175] = 1;
        lengths[176] = 1;
        lengths[177] = 4;
        lengths[178] = 4;
        lengths[179] = 1;
        lengths[180] = 1;
        lengths[181] = 1;
        lengths[182] = 1;
        lengths[183] = 1;
        lengths[184] = 1;
        lengths[185] = 1;
        lengths[186] = 3;
        lengths[187] = 2;
        lengths[188] = 3;
        lengths[189] = 1;
        lengths[190] = 1;
        lengths[191] = 1;
        lengths[192] = 1;
        lengths[193] = 1;
        lengths[194] = 3;
        lengths[195] = 3;
        yylen = lengths;
        // Default reductions per state. As a worked case, defred[10] is 2, so state 10 reduces
        // result : operation at once without reading another token.
        short[] defred = new short[369];
        defred[9] = 1;
        defred[10] = 2;
        defred[11] = 3;
        defred[17] = 182;
        defred[25] = 183;
        defred[26] = 184;
        defred[27] = 185;
        defred[37] = 53;
        defred[39] = 54;
        defred[47] = 187;
        defred[52] = 43;
        defred[59] = 68;
        defred[60] = 67;
        defred[66] = 55;
        defred[68] = 57;
        defred[76] = 7;
        defred[77] = 186;
        defred[78] = 188;
        defred[79] = 194;
        defred[80] = 195;
        defred[81] = 49;
        defred[83] = 45;
        defred[84] = 41;
        defred[87] = 14;
        defred[88] = 62;
        defred[89] = 172;
        defred[90] = 174;
        defred[91] = 173;
        defred[93] = 175;
        defred[95] = 180;
        defred[96] = 181;
        defred[98] = 122;
        defred[102] = 171;
        defred[103] = 47;
        defred[104] = 147;
        defred[108] = 118;
        defred[109] = 119;
        defred[111] = 149;
        defred[112] = 156;
        defred[113] = 170;
        defred[114] = 179;
        defred[117] = 21;
        defred[125] = 106;
        defred[126] = 108;
        defred[127] = 56;
        defred[128] = 58;
        defred[129] = 15;
        defred[130] = 17;
        defred[131] = 191;
        defred[134] = 126;
        defred[137] = 192;
        defred[138] = 193;
        defred[141] = 145;
        defred[146] = 50;
        defred[149] = 11;
        defred[150] = 13;
        defred[152] = 168;
        defred[163] = 124;
        defred[164] = 189;
        defred[165] = 22;
        defred[166] = 40;
        defred[167] = 190;
        defred[169] = 24;
        defred[170] = 19;
        defred[172] = 114;
        defred[173] = 115;
        defred[175] = 111;
        defred[176] = 112;
        defred[179] = 135;
        defred[180] = 136;
        defred[181] = 138;
        defred[182] = 140;
        defred[183] = 141;
        defred[184] = 139;
        defred[185] = 137;
        defred[186] = 142;
        defred[187] = 143;
        defred[188] = 144;
        defred[189] = 125;
        defred[192] = 128;
        defred[194] = 131;
        defred[199] = 153;
        defred[201] = 150;
        defred[204] = 10;
        defred[210] = 78;
        defred[211] = 79;
        defred[212] = 80;
        defred[213] = 81;
        defred[214] = 82;
        defred[215] = 83;
        defred[216] = 84;
        defred[219] = 160;
        defred[222] = 169;
        defred[225] = 123;
        defred[226] = 148;
        defred[231] = 26;
        defred[233] = 120;
        defred[234] = 121;
        defred[238] = 166;
        defred[239] = 167;
        defred[241] = 18;
        defred[242] = 107;
        defred[243] = 109;
        defred[244] = 127;
        defred[245] = 130;
        defred[249] = 8;
        defred[250] = 146;
        defred[252] = 6;
        defred[254] = 51;
        defred[255] = 52;
        defred[256] = 76;
        defred[259] = 100;
        defred[268] = 157;
        defred[269] = 159;
        defred[271] = 177;
        defred[272] = 178;
        defred[275] = 28;
        defred[277] = 33;
        defred[283] = 30;
        defred[285] = 25;
        defred[286] = 133;
        defred[291] = 151;
        defred[292] = 77;
        defred[296] = 64;
        defred[297] = 86;
        defred[301] = 87;
        defred[302] = 91;
        defred[303] = 85;
        defred[308] = 75;
        defred[309] = 158;
        defred[311] = 65;
        defred[313] = 34;
        defred[314] = 35;
        defred[315] = 36;
        defred[319] = 31;
        defred[322] = 16;
        defred[325] = 9;
        defred[326] = 93;
        defred[327] = 88;
        defred[328] = 92;
        defred[329] = 90;
        defred[330] = 89;
        defred[333] = 98;
        defred[335] = 96;
        defred[339] = 59;
        defred[341] = 162;
        defred[343] = 134;
        defred[344] = 4;
        defred[349] = 29;
        defred[350] = 116;
        defred[354] = 37;
        defred[356] = 161;
        defred[359] = 95;
        defred[364] = 5;
        defred[365] = 97;
        defred[366] = 117;
        defred[367] = 38;
        defred[368] = 39;
        yydefred = defred;
        // Indexed by nonterminal: entry 0 (result) is 8 and entry 2 (operation) is 10. After DROP
        // TABLE t reduces by rule 12 with state 0 exposed, yygindex[2] is 0, so the goto state 10
        // comes from here.
        yydgoto = new short[]{8, 9, 10, 273, 121, 140, 200, 22, 229, 53, 145, 149, 117, 169, 118, 170, 165, 230, 231,
                281, 353, 296, 282, 354, 102, 166, 83, 103, 54, 146, 104, 201, 12, 37, 13, 32, 61, 105, 317, 339, 297,
                202, 209, 210, 211, 212, 213, 214, 215, 216, 264, 107, 351, 123, 124, 125, 126, 108, 109, 133, 134, 135,
                192, 136, 194, 110, 111, 221, 112, 113, 114, 115};
        // Shift bases. sindex[0] is 581, so in state 0 the token DROP (284) checks index 865.
        // yycheck[865] is 284 and yytable[865] is 5, so DROP shifts to state 5. A comma (44)
        // checks index 625, whose yycheck entry is 297, so state 0 has no shift for it.
        short[] sindex = new short[369];
        sindex[0] = 581;
        sindex[1] = -231;
        sindex[2] = -229;
        sindex[3] = 652;
        sindex[4] = -241;
        sindex[5] = -215;
        sindex[6] = -263;
        sindex[7] = -24;
        sindex[12] = -244;
        sindex[13] = -182;
        sindex[14] = 652;
        sindex[15] = -212;
        sindex[16] = 652;
        sindex[18] = -22;
        sindex[19] = -147;
        sindex[20] = -141;
        sindex[21] = -132;
        sindex[22] = 101;
        sindex[23] = -154;
        sindex[28] = 652;
        sindex[29] = 652;
        sindex[30] = -152;
        sindex[31] = -87;
        sindex[32] = -237;
        sindex[33] = 652;
        sindex[34] = -107;
        sindex[35] = -115;
        sindex[36] = -161;
        sindex[38] = -93;
        sindex[40] = -25;
        sindex[41] = -67;
        sindex[42] = 157;
        sindex[43] = 165;
        sindex[44] = -170;
        sindex[46] = 174;
        sindex[48] = 185;
        sindex[49] = 200;
        sindex[50] = 127;
        sindex[51] = 652;
        sindex[53] = -20;
        sindex[54] = 652;
        sindex[55] = -154;
        sindex[56] = -23;
        sindex[57] = 14;
        sindex[58] = -26;
        sindex[61] = 995;
        sindex[62] = 4;
        sindex[63] = 282;
        sindex[64] = 96;
        sindex[65] = -107;
        sindex[67] = -107;
        sindex[69] = -107;
        sindex[70] = 18;
        sindex[71] = 119;
        sindex[72] = 72;
        sindex[73] = 119;
        sindex[74] = 652;
        sindex[75] = 285;
        sindex[82] = 119;
        sindex[85] = 65;
        sindex[86] = 57;
        sindex[94] = 340;
        sindex[97] = 1381;
        sindex[99] = 1381;
        sindex[100] = -42;
        sindex[101] = 342;
        sindex[105] = -40;
        sindex[106] = 12;
        sindex[116] = 32;
        sindex[118] = 83;
        sindex[119] = 4;
        sindex[120] = -19;
        sindex[121] = 351;
        sindex[122] = 15;
        sindex[123] = 357;
        sindex[124] = 358;
        sindex[132] = 412;
        sindex[133] = 80;
        sindex[135] = 129;
        sindex[136] = 385;
        sindex[139] = 652;
        sindex[140] = 141;
        sindex[142] = 405;
        sindex[144] = 1045;
        sindex[145] = -38;
        sindex[147] = 389;
        sindex[148] = 1082;
        sindex[151] = 687;
        sindex[153] = 406;
        sindex[154] = 395;
        sindex[155] = 192;
        sindex[156] = 506;
        sindex[157] = 41;
        sindex[158] = 995;
        sindex[159] = 1100;
        sindex[160] = 1381;
        sindex[161] = 1381;
        sindex[162] = 1381;
        sindex[168] = 149;
        sindex[171] = 83;
        sindex[174] = 119;
        sindex[177] = 661;
        sindex[178] = 212;
        sindex[190] = 119;
        sindex[191] = 198;
        sindex[193] = 226;
        sindex[195] = 459;
        sindex[196] = -169;
        sindex[197] = 119;
        sindex[198] = 119;
        sindex[200] = 164;
        sindex[202] = 477;
        sindex[203] = 119;
        sindex[205] = 1045;
        sindex[206] = 1082;
        sindex[207] = 1082;
        sindex[208] = 828;
        sindex[209] = 89;
        sindex[217] = 661;
        sindex[218] = 461;
        sindex[220] = 477;
        sindex[221] = 190;
        sindex[223] = 375;
        sindex[224] = 380;
        sindex[227] = -107;
        sindex[228] = 466;
        sindex[229] = -154;
        sindex[230] = -112;
        sindex[232] = -154;
        sindex[235] = 248;
        sindex[236] = 67;
        sindex[237] = 67;
        sindex[240] = 652;
        sindex[246] = 191;
        sindex[247] = 119;
        sindex[248] = 474;
        sindex[251] = 206;
        sindex[253] = 1045;
        sindex[257] = 700;
        sindex[258] = -27;
        sindex[260] = 247;
        sindex[261] = 1142;
        sindex[262] = 971;
        sindex[263] = 1124;
        sindex[264] = -184;
        sindex[265] = 1082;
        sindex[266] = 1082;
        sindex[267] = 482;
        sindex[270] = 1381;
        sindex[273] = 489;
        sindex[274] = 1045;
        sindex[276] = 233;
        sindex[278] = 235;
        sindex[279] = 246;
        sindex[280] = 272;
        sindex[281] = 41;
        sindex[282] = 267;
        sindex[284] = 525;
        sindex[287] = 310;
        sindex[288] = 261;
        sindex[289] = 1045;
        sindex[290] = -156;
        sindex[293] = 294;
        sindex[294] = 1404;
        sindex[295] = 1174;
        sindex[298] = 477;
        sindex[299] = 1229;
        sindex[300] = 1404;
        sindex[304] = 1381;
        sindex[305] = 528;
        sindex[306] = -11;
        sindex[307] = 293;
        sindex[310] = 477;
        sindex[312] = 270;
        sindex[316] = 280;
        sindex[317] = 277;
        sindex[318] = 274;
        sindex[320] = 1249;
        sindex[321] = 532;
        sindex[323] = 313;
        sindex[324] = 534;
        sindex[331] = 124;
        sindex[332] = 790;
        sindex[334] = 511;
        sindex[336] = -154;
        sindex[337] = 661;
        sindex[338] = 1082;
        sindex[340] = 661;
        sindex[342] = 322;
        sindex[345] = 1045;
        sindex[346] = 1381;
        sindex[347] = 345;
        sindex[348] = 323;
        sindex[351] = 546;
        sindex[352] = 89;
        sindex[353] = 315;
        sindex[355] = 531;
        sindex[357] = 382;
        sindex[358] = 477;
        sindex[360] = 468;
        sindex[361] = 661;
        sindex[362] = 661;
        sindex[363] = 661;
        yysindex = sindex;
        // Reduce bases. rindex[0] is 0, so state 0 cannot reduce on any lookahead, and an
        // unexpected first token goes straight to syntaxError.
        short[] rindex = new short[369];
        rindex[6] = 892;
        rindex[12] = 53;
        rindex[13] = 53;
        rindex[23] = -1;
        rindex[24] = 618;
        rindex[32] = 1331;
        rindex[45] = 328;
        rindex[55] = 543;
        rindex[56] = 594;
        rindex[58] = 931;
        rindex[62] = 10;
        rindex[85] = 596;
        rindex[92] = 44;
        rindex[106] = 162;
        rindex[107] = 221;
        rindex[110] = 116;
        rindex[115] = 183;
        rindex[118] = 600;
        rindex[120] = 19;
        rindex[122] = 29;
        rindex[123] = 98;
        rindex[124] = 100;
        rindex[135] = 420;
        rindex[136] = -32;
        rindex[143] = -35;
        rindex[145] = 596;
        rindex[148] = 1;
        rindex[202] = 8;
        rindex[206] = 1;
        rindex[207] = -6;
        rindex[208] = -97;
        rindex[209] = 93;
        rindex[220] = 447;
        rindex[229] = 344;
        rindex[230] = 179;
        rindex[232] = 344;
        rindex[236] = 493;
        rindex[237] = 518;
        rindex[257] = -97;
        rindex[260] = 329;
        rindex[265] = 1;
        rindex[266] = 1;
        rindex[280] = 2;
        rindex[284] = 394;
        rindex[298] = 253;
        rindex[307] = 256;
        rindex[310] = 448;
        rindex[317] = 24;
        rindex[336] = 344;
        rindex[338] = 23;
        rindex[351] = 21;
        rindex[352] = 27;
        rindex[353] = 309;
        rindex[358] = 373;
        yyrindex = rindex;
        // Goto bases per nonterminal. A 0 entry sends yyparse straight to yydgoto.
        short[] gindex = new short[72];
        gindex[3] = 3;
        gindex[4] = 355;
        gindex[5] = -178;
        gindex[6] = -207;
        gindex[7] = 591;
        gindex[8] = 730;
        gindex[9] = -48;
        gindex[11] = -127;
        gindex[12] = 490;
        gindex[13] = 442;
        gindex[18] = 338;
        gindex[21] = -117;
        gindex[23] = 258;
        gindex[24] = 69;
        gindex[27] = 94;
        gindex[29] = 425;
        gindex[30] = 635;
        gindex[31] = -174;
        gindex[32] = 520;
        gindex[33] = 610;
        gindex[40] = -90;
        gindex[41] = 657;
        gindex[42] = -63;
        gindex[50] = 374;
        gindex[51] = -3;
        gindex[55] = 458;
        gindex[56] = 462;
        gindex[57] = 486;
        gindex[58] = 492;
        gindex[60] = 463;
        gindex[65] = 823;
        gindex[67] = 335;
        gindex[71] = 833;
        yygindex = gindex;
        // Printable characters are named at their character codes, matching the char values that
        // nextToken returns for delimiters and quotes.
        String[] names = new String[331];
        // Code 0 is what nextToken returns when the text runs out, and what yyparse substitutes
        // for a negative code.
        names[0] = "end-of-file";
        names[33] = "'!'";
        names[34] = "'\"'";
        names[39] = "'\\''";
        names[40] = "'('";
        names[41] = "')'";
        names[42] = "'*'";
        names[43] = "'+'";
        names[44] = "','";
        names[45] = "'-'";
        names[46] = "'.'";
        names[47] = "'/'";
        names[60] = "'<'";
        names[61] = "'='";
        names[62] = "'>'";
        names[64] = "'@'";
        names[96] = "'`'";
        names[123] = "'{'";
        names[125] = "'}'";
        names[257] = "INTCONST";
        names[258] = "FLOATCONST";
        names[259] = "LONGCONST";
        names[260] = "STRCONST";
        names[261] = "DOUBLECONST";
        names[262] = "AFUNC";
        names[263] = "CREATE";
        names[264] = "INSERT";
        names[265] = "TABLE";
        names[266] = "STRING";
        names[267] = "FLOAT";
        names[268] = "INT";
        names[269] = "DATE";
        names[270] = "INTO";
        names[271] = "VALUES";
        names[272] = "NULL";
        names[273] = "DISTINCT";
        names[274] = "NOT";
        names[275] = "OR";
        names[276] = "AND";
        names[277] = "WHERE";
        names[278] = "UPDATE";
        names[279] = "DELETE";
        names[280] = "FROM";
        names[281] = "SET";
        names[282] = "IS";
        names[283] = "BETWEEN";
        names[284] = "DROP";
        names[285] = "OBJECT";
        names[286] = "INTEGER";
        names[287] = "SELECT";
        names[288] = "GROUP";
        names[289] = "ORDER";
        names[290] = "BY";
        names[291] = "ASC";
        names[292] = "DESC";
        names[293] = "ALL";
        names[294] = "HAVING";
        names[295] = "IN";
        names[296] = "AS";
        names[297] = "JOIN";
        names[298] = "ON";
        names[299] = "FULL";
        names[300] = "OUTER";
        names[301] = "INNER";
        names[302] = "RIGHT";
        names[303] = "LEFT";
        names[304] = "LIKE";
        names[305] = "TRUE";
        names[306] = "FALSE";
        names[307] = "HASH";
        names[308] = "INDEX";
        names[309] = "TOP";
        names[310] = "PERCENT";
        names[311] = "SAVE";
        names[312] = "USING";
        names[313] = "SPECIFICATION";
        names[314] = "VARCHAR";
        names[315] = "CHAR";
        names[316] = "SHORT";
        names[317] = "SMALLINT";
        names[318] = "NUMBER";
        names[319] = "NUMERIC";
        names[320] = "DECIMAL";
        names[321] = "DOUBLEPREC";
        names[322] = "DATETIME";
        names[323] = "LONG";
        names[324] = "DOUBLE";
        names[325] = "BOOLEAN";
        names[326] = "MEMO";
        names[327] = "CACHE";
        names[328] = "UNION";
        names[329] = "NEG";
        // Code 330 has a name but nextToken never returns it; the grammar spells -> as '-'
        // followed by '>'.
        names[330] = "\"->\"";
        yyname = names;
        // Rule texts in rule-number order. Quoted characters such as '(' are the character tokens
        // nextToken returns, and a rule whose text ends after the colon has an empty right side.
        yyrule = new String[]{"$accept : result", "result : base_table_def", "result : operation",
                "result : all_query_exp_t",
                "operation : INSERT INTO table '(' column_list ')' VALUES '(' func_list_with_null ')'",
                "operation : INSERT INTO schema '.' table '(' column_list ')' VALUES '(' func_list_with_null ')'",
                "operation : INSERT INTO table_with_schema VALUES '(' func_list_with_null ')'",
                "operation : INSERT INTO table_with_schema all_query_exp_t",
                "operation : INSERT INTO table '(' column_list ')' all_query_exp_t",
                "operation : INSERT INTO schema '.' table '(' column_list ')' all_query_exp_t",
                "operation : UPDATE table_with_schema as_alias_opt SET set_list where",
                "operation : DELETE FROM table_with_schema as_alias_opt where",
                "operation : DROP TABLE table_with_schema", "operation : DROP TABLE table_with_schema FROM CACHE",
                "operation : DROP HASH INDEX STRCONST", "operation : CREATE TABLE table_with_schema AS all_query_exp_t",
                "operation : CREATE HASH INDEX STRCONST ON table '(' column_list ')'",
                "operation : CREATE TABLE table_with_schema USING SPECIFICATION",
                "operation : SAVE '(' all_query_exp_t ')' as_file using_table_spec",
                "operation : SAVE TABLE table_with_schema as_file_opt using_table_spec_opt", "as_file_opt :",
                "as_file_opt : as_file", "as_file : AS file", "using_table_spec_opt :",
                "using_table_spec_opt : using_table_spec", "using_table_spec : USING SPECIFICATION table",
                "joined_table_list : table_source",
                "joined_table_list : joined_table_list join_type table_source ON join_condition_list",
                "table_source : table_with_schema as_alias_opt",
                "table_source : table '(' func_list_with_null ')' as_alias_opt", "table_source : subquery as_alias_opt",
                "join_type : opt_join_predict JOIN", "opt_join_predict :", "opt_join_predict : INNER",
                "opt_join_predict : FULL OUTER", "opt_join_predict : RIGHT OUTER", "opt_join_predict : LEFT OUTER",
                "join_condition_list : join_condition", "join_condition_list : join_condition_list AND join_condition",
                "join_condition : full_column '=' full_column", "file : string_and_double_quoted_string",
                "alias : all_string", "as_option :", "as_option : AS", "as_alias_opt :",
                "as_alias_opt : as_option alias", "schema : all_string", "table : all_string",
                "table_with_schema : all_string", "table_with_schema : schema '.' all_string", "set_list : set_element",
                "set_list : set_list ',' set_element", "set_element : column_t '=' func_with_null",
                "all_query_exp_t : query_t sort", "all_query_exp_t : query_exp_t sort",
                "query_exp_t : query_t UNION query_t", "query_exp_t : query_t UNION ALL query_t",
                "query_exp_t : query_exp_t UNION query_t", "query_exp_t : query_exp_t UNION ALL query_t",
                "query_t : SELECT top distinct func_list FROM joined_table_list where group having", "top :",
                "top : TOP INTCONST", "top : TOP INTCONST PERCENT", "func_with_subquery : func_t",
                "func_with_subquery : subquery", "subquery : '(' all_query_exp_t ')'", "distinct :", "distinct : ALL",
                "distinct : DISTINCT", "having :", "having : HAVING search_condition", "where :",
                "where : WHERE search_condition", "search_condition :",
                "search_condition : search_condition OR search_condition",
                "search_condition : search_condition AND search_condition", "search_condition : NOT search_condition",
                "search_condition : '(' search_condition ')'", "search_condition : predicate",
                "predicate : comparison_predicate", "predicate : test_for_null", "predicate : between_predicate",
                "predicate : in_predicate", "predicate : like_predicate", "predicate : in_subquery_predicate",
                "comparison_predicate : func_t '=' func_with_subquery",
                "comparison_predicate : func_t '>' func_with_subquery",
                "comparison_predicate : func_t '<' func_with_subquery",
                "comparison_predicate : func_t '>' '=' func_with_subquery",
                "comparison_predicate : func_t '<' '=' func_with_subquery",
                "comparison_predicate : func_t '<' '>' func_with_subquery", "comparison_predicate : func_t '=' NULL",
                "comparison_predicate : func_t '<' '>' NULL", "test_for_null : func_t IS not_option NULL",
                "between_predicate : func_t not_option BETWEEN func_t AND func_t",
                "in_predicate : func_t not_option IN '(' func_list_with_null ')'",
                "like_predicate : func_t not_option LIKE single_quoted_string",
                "like_predicate : func_t not_option LIKE '{' '@' STRCONST '}'",
                "in_subquery_predicate : func_t not_option IN subquery", "not_option :", "not_option : NOT", "group :",
                "group : GROUP BY full_column_list", "sort :", "sort : ORDER BY sort_full_column_list",
                "sort : ORDER BY sort_by_numbers_list", "sort_full_column_list : sort_full_column",
                "sort_full_column_list : sort_full_column_list ',' sort_full_column",
                "sort_by_numbers_list : sort_by_number",
                "sort_by_numbers_list : sort_by_numbers_list ',' sort_by_number", "sort_full_column : full_column",
                "sort_full_column : full_column ASC", "sort_full_column : full_column DESC",
                "sort_by_number : INTCONST", "sort_by_number : INTCONST ASC", "sort_by_number : INTCONST DESC",
                "full_column_list : full_column", "full_column_list : full_column_list ',' full_column",
                "func_list : func_with_alias", "func_list : func_with_wildcard",
                "func_list : func_list ',' func_with_alias", "func_list : func_list ',' func_with_wildcard",
                "func_with_wildcard : '*'", "func_with_wildcard : table '.' '*'",
                "func_with_alias : func_t as_alias_opt",
                "base_table_def : CREATE TABLE table_with_schema '(' base_table_element_commalist ')'",
                "base_table_element_commalist : base_table_element",
                "base_table_element_commalist : base_table_element_commalist ',' base_table_element",
                "base_table_element : column_def_with_opt_params column_constraint_opt", "column_constraint_opt :",
                "column_constraint_opt : NOT NULL", "column_def_with_opt_params : column_def opt_datatype_params",
                "opt_datatype_params :", "opt_datatype_params : '(' INTCONST ')'",
                "opt_datatype_params : '(' INTCONST ',' INTCONST ')'", "column_def : column_t STRING",
                "column_def : column_t FLOAT", "column_def : column_t DOUBLE", "column_def : column_t INT",
                "column_def : column_t LONG", "column_def : column_t DATE", "column_def : column_t OBJECT",
                "column_def : column_t BOOLEAN", "column_def : column_t MEMO",
                "column_def : column_t double_quoted_string", "column_list : column_t",
                "column_list : column_list ',' column_t", "full_column : column_t", "full_column : table '.' column_t",
                "column_t : string_and_double_quoted_and_pseudo_quoted_string", "func_list_with_null : func_with_null",
                "func_list_with_null : func_list_with_null ',' func_with_null", "func_with_null : func_t",
                "func_with_null : NULL", "func_arg_t : func_t", "func_arg_t : func_arg_t ',' func_t", "func_t : data_t",
                "func_t : AFUNC '(' '*' ')'", "func_t : AFUNC '(' DISTINCT full_column ')'",
                "func_t : AFUNC '(' func_arg_t ')'", "func_t : AFUNC '(' ')'",
                "func_t : func_t '-' '>' STRCONST '(' func_arg_t ')'", "func_t : func_t '-' '>' STRCONST '(' ')'",
                "func_t : func_t '-' '>' STRCONST", "func_t : func_t '+' func_t", "func_t : func_t '-' func_t",
                "func_t : func_t '*' func_t", "func_t : func_t '/' func_t", "func_t : '-' func_t",
                "func_t : '(' func_t ')'", "data_t : const_t", "data_t : full_column", "const_t : INTCONST",
                "const_t : LONGCONST", "const_t : FLOATCONST", "const_t : DOUBLECONST",
                "const_t : single_quoted_string", "const_t : '{' STRCONST single_quoted_string '}'",
                "const_t : '{' '@' STRCONST '}'", "const_t : boolean_constant", "boolean_constant : TRUE",
                "boolean_constant : FALSE", "all_string : STRCONST", "all_string : single_quoted_string",
                "all_string : double_quoted_string", "all_string : pseudo_quoted_string",
                "single_quoted_string : '\\'' STRCONST '\\''", "single_quoted_string : '\\'' '\\''",
                "double_quoted_string : '\"' STRCONST '\"'", "string_and_double_quoted_string : STRCONST",
                "string_and_double_quoted_string : double_quoted_string",
                "string_and_double_quoted_and_pseudo_quoted_string : STRCONST",
                "string_and_double_quoted_and_pseudo_quoted_string : double_quoted_string",
                "string_and_double_quoted_and_pseudo_quoted_string : pseudo_quoted_string",
                "pseudo_quoted_string : '!' STRCONST '!'", "pseudo_quoted_string : '`' STRCONST '`'"};
        // These calls fill yytable and yycheck, which yyparse reads on every shift, reduce and
        // goto lookup.
        yytable();
        yycheck();
        // Keys are stored in upper case and keywordToken upper-cases its argument, so keyword
        // matching ignores case. Several spellings share one code, which makes them
        // interchangeable in the grammar.
        keywords = new Hashtable<>(50, 0.9F);
        keywords.put("CREATE", new Integer(263));
        keywords.put("DROP", new Integer(284));
        keywords.put("INSERT", new Integer(264));
        keywords.put("TABLE", new Integer(265));
        keywords.put("SELECT", new Integer(287));
        keywords.put("AS", new Integer(296));
        keywords.put("GROUP", new Integer(288));
        keywords.put("HAVING", new Integer(294));
        keywords.put("ORDER", new Integer(289));
        keywords.put("ASC", new Integer(291));
        keywords.put("DESC", new Integer(292));
        keywords.put("BY", new Integer(290));
        keywords.put("ALL", new Integer(293));
        keywords.put("UNION", new Integer(328));
        // INT, INTEGER, SMALLINT and TINYINT all return INT, so each declares a Column.INTEGER
        // column through rule 138.
        keywords.put("INT", new Integer(268));
        keywords.put("INTEGER", new Integer(268));
        keywords.put("SMALLINT", new Integer(268));
        keywords.put("TINYINT", new Integer(268));
        // LONG and BIGINT both give LONG (rule 139, Column.LONG).
        keywords.put("LONG", new Integer(323));
        keywords.put("BIGINT", new Integer(323));
        // FLOAT and REAL both give FLOAT (rule 136, Column.FLOAT).
        keywords.put("FLOAT", new Integer(267));
        keywords.put("REAL", new Integer(267));
        // NUMBER, NUMERIC, DECIMAL and DOUBLE all return the DOUBLE code 324 rather than their own
        // token codes, so each declares a Column.DOUBLE column through rule 137.
        keywords.put("NUMBER", new Integer(324));
        keywords.put("NUMERIC", new Integer(324));
        keywords.put("DECIMAL", new Integer(324));
        keywords.put("DOUBLE", new Integer(324));
        keywords.put("DATETIME", new Integer(269));
        keywords.put("DATE", new Integer(269));
        // TIME and TIMESTAMP are also plain DATE tokens; the literal escapes {t ...} and {ts ...}
        // in rule 177 are spelled with lower-case words that are not keywords.
        keywords.put("TIME", new Integer(269));
        keywords.put("TIMESTAMP", new Integer(269));
        // STRING, VARCHAR and CHAR share the STRING code.
        keywords.put("STRING", new Integer(266));
        keywords.put("VARCHAR", new Integer(266));
        keywords.put("CHAR", new Integer(266));
        keywords.put("BOOLEAN", new Integer(325));
        keywords.put("MEMO", new Integer(326));
        keywords.put("OBJECT", new Integer(285));
        // TRUE and FALSE become Boolean constants through rules 180 and 181.
        keywords.put("TRUE", new Integer(305));
        keywords.put("FALSE", new Integer(306));
        keywords.put("INTO", new Integer(270));
        keywords.put("VALUES", new Integer(271));
        keywords.put("NULL", new Integer(272));
        keywords.put("DISTINCT", new Integer(273));
        keywords.put("WHERE", new Integer(277));
        keywords.put("FROM", new Integer(280));
        keywords.put("UPDATE", new Integer(278));
        keywords.put("SET", new Integer(281));
        keywords.put("DELETE", new Integer(279));
        keywords.put("OR", new Integer(275));
        keywords.put("AND", new Integer(276));
        keywords.put("NOT", new Integer(274));
        keywords.put("IS", new Integer(282));
        keywords.put("IN", new Integer(295));
        keywords.put("BETWEEN", new Integer(283));
        keywords.put("JOIN", new Integer(297));
        keywords.put("INNER", new Integer(301));
        keywords.put("OUTER", new Integer(300));
        keywords.put("FULL", new Integer(299));
        keywords.put("LEFT", new Integer(303));
        keywords.put("RIGHT", new Integer(302));
        keywords.put("ON", new Integer(298));
        keywords.put("CACHE", new Integer(327));
        keywords.put("LIKE", new Integer(304));
        keywords.put("HASH", new Integer(307));
        keywords.put("INDEX", new Integer(308));
        keywords.put("TOP", new Integer(309));
        keywords.put("PERCENT", new Integer(310));
        keywords.put("SAVE", new Integer(311));
        keywords.put("USING", new Integer(312));
        keywords.put("SPECIFICATION", new Integer(313));
    }

    void debug(String msg)
    {
        if (yydebug)
            System.out.println(msg);
    }

    // pushes a state, doubling the state stack when it is full
    final void state_push(int state)
    {
        // stateptr is advanced before the write. If the write fails, the pointer already names the
        // new top, so the catch block only has to enlarge the array and store state at that same
        // index.
        try {
            stateptr++;
            statestk[stateptr] = state;
        } catch (ArrayIndexOutOfBoundsException e) {
            // val_push grows the value stack the same way.
            int oldSize = statestk.length;
            int newSize = oldSize * 2;
            int[] newStack = new int[newSize];
            // System.arraycopy keeps every existing entry at its index, so stateptr stays valid in
            // the larger array.
            System.arraycopy(statestk, 0, newStack, 0, oldSize);
            statestk = newStack;
            statestk[stateptr] = state;
        }
    }

    /**
     * Returns the top state and moves stateptr down by one. yyparse uses it only while unwinding
     * during error recovery, paired with val_pop.
     */
    final int state_pop()
    {
        return statestk[stateptr--];
    }

    /**
     * Removes count states without reading them. After a rule of yym symbols this exposes the
     * state that was current before the rule's first symbol was shifted.
     */
    final void state_drop(int count)
    {
        stateptr -= count;
    }

    /**
     * state_peek(0) is the top and larger values reach further down. There is no bounds check, so
     * relative must not pass the bottom.
     */
    final int state_peek(int relative)
    {
        return statestk[stateptr - relative];
    }

    /**
     * Resets both stacks for a new parse and returns true. Lexer fields such as position,
     * quoteChar and buffer are left as they are.
     */
    final boolean init_stacks()
    {
        stateptr = -1;
        val_init();
        return true;
    }

    /**
     * Prints the first count slots of each stack from the bottom, the values through their
     * toString. count must not exceed the length of either array.
     */
    void dump_stacks(int count)
    {
        System.out.println(new StringBuilder("=index==state====value=     s:").append(stateptr).append("  v:")
                .append(valptr).toString());
        for (int i = 0; i < count; i++) {
            System.out.println(new StringBuilder(" ").append(i).append("    ").append(statestk[i]).append("      ")
                    .append(valstk[i]).toString());
        }
        System.out.println("======================");
    }

    /**
     * Allocates a new value stack and new yyval and yylval objects, so values from an earlier
     * parse are not reused.
     */
    void val_init()
    {
        valstk = new DMLParserVal[500];
        yyval = new DMLParserVal();
        yylval = new DMLParserVal();
        valptr = -1;
    }

    /**
     * Unlike state_push, this checks capacity before writing: when valptr already sits on the last
     * slot, the array is enlarged with Arrays.copyOf, then valptr is pre-incremented and val
     * stored.
     */
    void val_push(DMLParserVal val)
    {
        if (valptr >= valstk.length - 1) {
            valstk = java.util.Arrays.copyOf(valstk, valstk.length * 2);
        }
        valstk[++valptr] = val;
    }

    // an empty stack yields a fresh value instead of failing
    DMLParserVal val_pop()
    {
        if (valptr < 0) {
            return new DMLParserVal();
        }
        return valstk[valptr--];
    }

    /**
     * Removes count values at once. If that would go below index 0, valptr is left unchanged
     * rather than being set to -1.
     */
    void val_drop(int count)
    {
        int ptr = valptr - count;
        if (ptr < 0) {
            return;
        }
        valptr = ptr;
    }

    /**
     * For a rule of n symbols, the i-th right-side symbol is val_peek(n - i), so the last symbol
     * is val_peek(0). An index below 0 yields a new empty DMLParserVal rather than an exception.
     */
    DMLParserVal val_peek(int relative)
    {
        int ptr = valptr - relative;
        if (ptr < 0) {
            return new DMLParserVal();
        }
        return valstk[ptr];
    }

 /**
  * Builds the packed action table shared by shifts, reductions and gotos. A lookup computes a base
  * from yysindex, yyrindex or yygindex plus a symbol, and the entry found here is a state for
  * shifts and gotos or a rule number for reductions. Unset indexes stay 0.
  */
 static void yytable() 
 {
  short[] yytable = new short[1711];
  // For example, index 865 holds 5, the state that state 0 moves to on DROP, and index 844 holds
  // 1, the state for CREATE (581 + 263); these indexes come from sindex[0] plus the token code.
  yytable[0] = 25;
  yytable[1] = 73;
  yytable[2] = 101;
  yytable[3] = 11;
  yytable[4] = 158;
  yytable[5] = 47;
  yytable[6] = 203;
  yytable[7] = 85;
  yytable[8] = 152;
  yytable[9] = 132;
  yytable[10] = 20;
  yytable[11] = 25;
  yytable[12] = 132;
  yytable[13] = 25;
  yytable[14] = 292;
  yytable[15] = 71;
  yytable[16] = 34;
  yytable[17] = 47;
  yytable[18] = 204;
  yytable[19] = 113;
  yytable[20] = 251;
  yytable[21] = 102;
  yytable[22] = 155;
  yytable[23] = 73;
  yytable[24] = 69;
  yytable[25] = 25;
  yytable[26] = 25;
  yytable[27] = 70;
  yytable[28] = 18;
  yytable[29] = 110;
  yytable[30] = 25;
  yytable[31] = 255;
  yytable[32] = 42;
  yytable[33] = 42;
  yytable[34] = 14;
  yytable[35] = 73;
  yytable[36] = 59;
  yytable[37] = 63;
  yytable[38] = 42;
  yytable[39] = 28;
  yytable[40] = 232;
  yytable[41] = 16;
  yytable[42] = 73;
  yytable[43] = 101;
  yytable[44] = 191;
  yytable[45] = 35;
  yytable[46] = 31;
  yytable[47] = 76;
  yytable[48] = 25;
  yytable[49] = 152;
  yytable[50] = 29;
  yytable[51] = 25;
  yytable[52] = 152;
  yytable[53] = 103;
  yytable[54] = 161;
  yytable[55] = 160;
  yytable[56] = 60;
  yytable[57] = 159;
  yytable[58] = 163;
  yytable[59] = 162;
  yytable[60] = 113;
  yytable[61] = 25;
  yytable[62] = 102;
  yytable[63] = 113;
  yytable[64] = 73;
  yytable[65] = 69;
  yytable[66] = 19;
  yytable[67] = 312;
  yytable[68] = 70;
  yytable[69] = 288;
  yytable[70] = 110;
  yytable[71] = 25;
  yytable[72] = 129;
  yytable[73] = 110;
  yytable[74] = 20;
  yytable[75] = 19;
  yytable[76] = 15;
  yytable[77] = 191;
  yytable[78] = 191;
  yytable[79] = 291;
  yytable[80] = 18;
  yytable[81] = 227;
  yytable[82] = 323;
  yytable[83] = 191;
  yytable[84] = 36;
  yytable[85] = 191;
  yytable[86] = 191;
  yytable[87] = 191;
  yytable[88] = 191;
  yytable[89] = 191;
  yytable[90] = 182;
  yytable[91] = 191;
  yytable[92] = 30;
  yytable[93] = 72;
  yytable[94] = 103;
  yytable[95] = 42;
  yytable[96] = 41;
  yytable[97] = 24;
  yytable[98] = 104;
  yytable[99] = 304;
  yytable[100] = 105;
  yytable[101] = 75;
  yytable[102] = 248;
  yytable[103] = 280;
  yytable[104] = 191;
  yytable[105] = 191;
  yytable[106] = 191;
  yytable[107] = 35;
  yytable[108] = 24;
  yytable[109] = 161;
  yytable[110] = 45;
  yytable[111] = 305;
  yytable[112] = 334;
  yytable[113] = 48;
  yytable[114] = 162;
  yytable[115] = 324;
  yytable[116] = 192;
  yytable[117] = 6;
  yytable[118] = 6;
  yytable[119] = 49;
  yytable[120] = 306;
  yytable[121] = 189;
  yytable[122] = 24;
  yytable[123] = 24;
  yytable[124] = 190;
  yytable[125] = 347;
  yytable[126] = 6;
  yytable[127] = 24;
  yytable[128] = 50;
  yytable[129] = 20;
  yytable[130] = 19;
  yytable[131] = 6;
  yytable[132] = 65;
  yytable[133] = 122;
  yytable[134] = 72;
  yytable[135] = 18;
  yytable[136] = 25;
  yytable[137] = 21;
  yytable[138] = 357;
  yytable[139] = 104;
  yytable[140] = 191;
  yytable[141] = 105;
  yytable[142] = 52;
  yytable[143] = 256;
  yytable[144] = 258;
  yytable[145] = 81;
  yytable[146] = 38;
  yytable[147] = 51;
  yytable[148] = 84;
  yytable[149] = 192;
  yytable[150] = 192;
  yytable[151] = 223;
  yytable[152] = 20;
  yytable[153] = 19;
  yytable[154] = 25;
  yytable[155] = 192;
  yytable[156] = 57;
  yytable[157] = 192;
  yytable[158] = 192;
  yytable[159] = 192;
  yytable[160] = 192;
  yytable[161] = 192;
  yytable[162] = 184;
  yytable[163] = 192;
  yytable[164] = 232;
  yytable[165] = 148;
  yytable[166] = 161;
  yytable[167] = 160;
  yytable[168] = 143;
  yytable[169] = 159;
  yytable[170] = 58;
  yytable[171] = 162;
  yytable[172] = 301;
  yytable[173] = 303;
  yytable[174] = 25;
  yytable[175] = 64;
  yytable[176] = 192;
  yytable[177] = 192;
  yytable[178] = 192;
  yytable[179] = 71;
  yytable[180] = 6;
  yytable[181] = 275;
  yytable[182] = 196;
  yytable[183] = 193;
  yytable[184] = 283;
  yytable[185] = 197;
  yytable[186] = 99;
  yytable[187] = 276;
  yytable[188] = 333;
  yytable[189] = 277;
  yytable[190] = 278;
  yytable[191] = 279;
  yytable[192] = 21;
  yytable[193] = 72;
  yytable[194] = 6;
  yytable[195] = 42;
  yytable[196] = 42;
  yytable[197] = 73;
  yytable[198] = 99;
  yytable[199] = 249;
  yytable[200] = 67;
  yytable[201] = 42;
  yytable[202] = 307;
  yytable[203] = 308;
  yytable[204] = 327;
  yytable[205] = 252;
  yytable[206] = 44;
  yytable[207] = 99;
  yytable[208] = 253;
  yytable[209] = 329;
  yytable[210] = 330;
  yytable[211] = 74;
  yytable[212] = 192;
  yytable[213] = 77;
  yytable[214] = 25;
  yytable[215] = 21;
  yytable[216] = 193;
  yytable[217] = 193;
  yytable[218] = 154;
  yytable[219] = 78;
  yytable[220] = 71;
  yytable[221] = 176;
  yytable[222] = 193;
  yytable[223] = 80;
  yytable[224] = 193;
  yytable[225] = 193;
  yytable[226] = 193;
  yytable[227] = 193;
  yytable[228] = 193;
  yytable[229] = 185;
  yytable[230] = 193;
  yytable[231] = 269;
  yytable[232] = 286;
  yytable[233] = 79;
  yytable[234] = 270;
  yytable[235] = 287;
  yytable[236] = 49;
  yytable[237] = 25;
  yytable[238] = 46;
  yytable[239] = 148;
  yytable[240] = 157;
  yytable[241] = 33;
  yytable[242] = 132;
  yytable[243] = 193;
  yytable[244] = 193;
  yytable[245] = 193;
  yytable[246] = 122;
  yytable[247] = 290;
  yytable[248] = 265;
  yytable[249] = 266;
  yytable[250] = 197;
  yytable[251] = 45;
  yytable[252] = 49;
  yytable[253] = 63;
  yytable[254] = 176;
  yytable[255] = 176;
  yytable[256] = 74;
  yytable[257] = 86;
  yytable[258] = 42;
  yytable[259] = 42;
  yytable[260] = 176;
  yytable[261] = 82;
  yytable[262] = 176;
  yytable[263] = 176;
  yytable[264] = 176;
  yytable[265] = 176;
  yytable[266] = 176;
  yytable[267] = 183;
  yytable[268] = 176;
  yytable[269] = 73;
  yytable[270] = 73;
  yytable[271] = 69;
  yytable[272] = 172;
  yytable[273] = 173;
  yytable[274] = 87;
  yytable[275] = 352;
  yytable[276] = 73;
  yytable[277] = 73;
  yytable[278] = 25;
  yytable[279] = 193;
  yytable[280] = 44;
  yytable[281] = 176;
  yytable[282] = 176;
  yytable[283] = 176;
  yytable[284] = 88;
  yytable[285] = 152;
  yytable[286] = 267;
  yytable[287] = 70;
  yytable[288] = 349;
  yytable[289] = 73;
  yytable[290] = 73;
  yytable[291] = 101;
  yytable[292] = 164;
  yytable[293] = 325;
  yytable[294] = 63;
  yytable[295] = 73;
  yytable[296] = 101;
  yytable[297] = 74;
  yytable[298] = 73;
  yytable[299] = 73;
  yytable[300] = 116;
  yytable[301] = 17;
  yytable[302] = 322;
  yytable[303] = 335;
  yytable[304] = 191;
  yytable[305] = 197;
  yytable[306] = 175;
  yytable[307] = 176;
  yytable[308] = 52;
  yytable[309] = 27;
  yytable[310] = 102;
  yytable[311] = 336;
  yytable[312] = 73;
  yytable[313] = 69;
  yytable[314] = 253;
  yytable[315] = 102;
  yytable[316] = 70;
  yytable[317] = 176;
  yytable[318] = 191;
  yytable[319] = 191;
  yytable[320] = 191;
  yytable[321] = 191;
  yytable[322] = 20;
  yytable[323] = 119;
  yytable[324] = 191;
  yytable[325] = 144;
  yytable[326] = 191;
  yytable[327] = 191;
  yytable[328] = 48;
  yytable[329] = 73;
  yytable[330] = 101;
  yytable[331] = 130;
  yytable[332] = 191;
  yytable[333] = 191;
  yytable[334] = 25;
  yytable[335] = 191;
  yytable[336] = 191;
  yytable[337] = 25;
  yytable[338] = 191;
  yytable[339] = 191;
  yytable[340] = 191;
  yytable[341] = 191;
  yytable[342] = 148;
  yytable[343] = 191;
  yytable[344] = 44;
  yytable[345] = 191;
  yytable[346] = 191;
  yytable[347] = 191;
  yytable[348] = 191;
  yytable[349] = 102;
  yytable[350] = 27;
  yytable[351] = 73;
  yytable[352] = 69;
  yytable[353] = 120;
  yytable[354] = 344;
  yytable[355] = 70;
  yytable[356] = 92;
  yytable[357] = 253;
  yytable[358] = 25;
  yytable[359] = 25;
  yytable[360] = 25;
  yytable[361] = 48;
  yytable[362] = 48;
  yytable[363] = 356;
  yytable[364] = 265;
  yytable[365] = 266;
  yytable[366] = 270;
  yytable[367] = 48;
  yytable[368] = 47;
  yytable[369] = 48;
  yytable[370] = 139;
  yytable[371] = 42;
  yytable[372] = 191;
  yytable[373] = 94;
  yytable[374] = 46;
  yytable[375] = 45;
  yytable[376] = 192;
  yytable[377] = 42;
  yytable[378] = 42;
  yytable[379] = 131;
  yytable[380] = 151;
  yytable[381] = 72;
  yytable[382] = 72;
  yytable[383] = 42;
  yytable[384] = 150;
  yytable[385] = 44;
  yytable[386] = 359;
  yytable[387] = 72;
  yytable[388] = 156;
  yytable[389] = 253;
  yytable[390] = 192;
  yytable[391] = 192;
  yytable[392] = 192;
  yytable[393] = 192;
  yytable[394] = 163;
  yytable[395] = 168;
  yytable[396] = 192;
  yytable[397] = 174;
  yytable[398] = 192;
  yytable[399] = 192;
  yytable[400] = 346;
  yytable[401] = 177;
  yytable[402] = 178;
  yytable[403] = 191;
  yytable[404] = 192;
  yytable[405] = 192;
  yytable[406] = 350;
  yytable[407] = 192;
  yytable[408] = 192;
  yytable[409] = 355;
  yytable[410] = 192;
  yytable[411] = 192;
  yytable[412] = 192;
  yytable[413] = 192;
  yytable[414] = 94;
  yytable[415] = 192;
  yytable[416] = 101;
  yytable[417] = 192;
  yytable[418] = 192;
  yytable[419] = 192;
  yytable[420] = 192;
  yytable[421] = 72;
  yytable[422] = 42;
  yytable[423] = 364;
  yytable[424] = 48;
  yytable[425] = 193;
  yytable[426] = 253;
  yytable[427] = 163;
  yytable[428] = 163;
  yytable[429] = 142;
  yytable[430] = 366;
  yytable[431] = 355;
  yytable[432] = 368;
  yytable[433] = 163;
  yytable[434] = 18;
  yytable[435] = 163;
  yytable[436] = 163;
  yytable[437] = 163;
  yytable[438] = 163;
  yytable[439] = 163;
  yytable[440] = 42;
  yytable[441] = 163;
  yytable[442] = 44;
  yytable[443] = 193;
  yytable[444] = 192;
  yytable[445] = 198;
  yytable[446] = 19;
  yytable[447] = 222;
  yytable[448] = 161;
  yytable[449] = 160;
  yytable[450] = 205;
  yytable[451] = 159;
  yytable[452] = 224;
  yytable[453] = 162;
  yytable[454] = 163;
  yytable[455] = 163;
  yytable[456] = 163;
  yytable[457] = 193;
  yytable[458] = 193;
  yytable[459] = 193;
  yytable[460] = 193;
  yytable[461] = 129;
  yytable[462] = 240;
  yytable[463] = 193;
  yytable[464] = 129;
  yytable[465] = 193;
  yytable[466] = 193;
  yytable[467] = 71;
  yytable[468] = 71;
  yytable[469] = 120;
  yytable[470] = 245;
  yytable[471] = 193;
  yytable[472] = 193;
  yytable[473] = 71;
  yytable[474] = 193;
  yytable[475] = 193;
  yytable[476] = 32;
  yytable[477] = 193;
  yytable[478] = 193;
  yytable[479] = 193;
  yytable[480] = 193;
  yytable[481] = 176;
  yytable[482] = 193;
  yytable[483] = 246;
  yytable[484] = 193;
  yytable[485] = 193;
  yytable[486] = 193;
  yytable[487] = 193;
  yytable[488] = 154;
  yytable[489] = 155;
  yytable[490] = 163;
  yytable[491] = 154;
  yytable[492] = 155;
  yytable[493] = 165;
  yytable[494] = 195;
  yytable[495] = 176;
  yytable[496] = 176;
  yytable[497] = 176;
  yytable[498] = 176;
  yytable[499] = 247;
  yytable[500] = 271;
  yytable[501] = 176;
  yytable[502] = 268;
  yytable[503] = 176;
  yytable[504] = 176;
  yytable[505] = 272;
  yytable[506] = 274;
  yytable[507] = 71;
  yytable[508] = 284;
  yytable[509] = 176;
  yytable[510] = 176;
  yytable[511] = 193;
  yytable[512] = 228;
  yytable[513] = 101;
  yytable[514] = 289;
  yytable[515] = 176;
  yytable[516] = 176;
  yytable[517] = 176;
  yytable[518] = 164;
  yytable[519] = 161;
  yytable[520] = 160;
  yytable[521] = 259;
  yytable[522] = 159;
  yytable[523] = 309;
  yytable[524] = 162;
  yytable[525] = 176;
  yytable[526] = 165;
  yytable[527] = 165;
  yytable[528] = 63;
  yytable[529] = 63;
  yytable[530] = 311;
  yytable[531] = 74;
  yytable[532] = 165;
  yytable[533] = 313;
  yytable[534] = 165;
  yytable[535] = 314;
  yytable[536] = 165;
  yytable[537] = 165;
  yytable[538] = 165;
  yytable[539] = 20;
  yytable[540] = 19;
  yytable[541] = 63;
  yytable[542] = 63;
  yytable[543] = 44;
  yytable[544] = 74;
  yytable[545] = 74;
  yytable[546] = 315;
  yytable[547] = 63;
  yytable[548] = 225;
  yytable[549] = 176;
  yytable[550] = 74;
  yytable[551] = 164;
  yytable[552] = 164;
  yytable[553] = 165;
  yytable[554] = 165;
  yytable[555] = 165;
  yytable[556] = 66;
  yytable[557] = 164;
  yytable[558] = 68;
  yytable[559] = 164;
  yytable[560] = 316;
  yytable[561] = 164;
  yytable[562] = 164;
  yytable[563] = 164;
  yytable[564] = 319;
  yytable[565] = 320;
  yytable[566] = 326;
  yytable[567] = 321;
  yytable[568] = 332;
  yytable[569] = 266;
  yytable[570] = 337;
  yytable[571] = 338;
  yytable[572] = 340;
  yytable[573] = 343;
  yytable[574] = 345;
  yytable[575] = 348;
  yytable[576] = 42;
  yytable[577] = 42;
  yytable[578] = 164;
  yytable[579] = 164;
  yytable[580] = 164;
  yytable[581] = 63;
  yytable[582] = 42;
  yytable[583] = 360;
  yytable[584] = 74;
  yytable[585] = 127;
  yytable[586] = 27;
  yytable[587] = 128;
  yytable[588] = 48;
  yytable[589] = 165;
  yytable[590] = 361;
  yytable[591] = 362;
  yytable[592] = 363;
  yytable[593] = 365;
  yytable[594] = 12;
  yytable[595] = 285;
  yytable[596] = 71;
  yytable[597] = 27;
  yytable[598] = 27;
  yytable[599] = 48;
  yytable[600] = 23;
  yytable[601] = 99;
  yytable[602] = 21;
  yytable[603] = 27;
  yytable[604] = 42;
  yytable[605] = 48;
  yytable[606] = 27;
  yytable[607] = 43;
  yytable[608] = 27;
  yytable[609] = 171;
  yytable[610] = 27;
  yytable[611] = 27;
  yytable[612] = 27;
  yytable[613] = 241;
  yytable[614] = 164;
  yytable[615] = 48;
  yytable[616] = 48;
  yytable[617] = 48;
  yytable[618] = 48;
  yytable[619] = 318;
  yytable[620] = 367;
  yytable[621] = 44;
  yytable[622] = 48;
  yytable[623] = 39;
  yytable[624] = 48;
  yytable[625] = 48;
  yytable[626] = 48;
  yytable[627] = 48;
  yytable[628] = 254;
  yytable[629] = 48;
  yytable[630] = 48;
  yytable[631] = 48;
  yytable[632] = 44;
  yytable[633] = 44;
  yytable[634] = 293;
  yytable[635] = 242;
  yytable[636] = 228;
  yytable[637] = 27;
  yytable[638] = 44;
  yytable[639] = 42;
  yytable[640] = 243;
  yytable[641] = 44;
  yytable[642] = 44;
  yytable[643] = 44;
  yytable[644] = 233;
  yytable[645] = 44;
  yytable[646] = 44;
  yytable[647] = 44;
  yytable[648] = 94;
  yytable[649] = 94;
  yytable[650] = 234;
  yytable[651] = 48;
  yytable[652] = 48;
  yytable[653] = 244;
  yytable[654] = 163;
  yytable[655] = 342;
  yytable[656] = 48;
  yytable[657] = 48;
  yytable[658] = 48;
  yytable[661] = 94;
  yytable[662] = 94;
  yytable[664] = 46;
  yytable[667] = 94;
  yytable[668] = 163;
  yytable[669] = 163;
  yytable[670] = 163;
  yytable[671] = 163;
  yytable[672] = 44;
  yytable[674] = 163;
  yytable[676] = 163;
  yytable[677] = 163;
  yytable[678] = 179;
  yytable[679] = 180;
  yytable[680] = 181;
  yytable[681] = 182;
  yytable[682] = 163;
  yytable[683] = 163;
  yytable[685] = 20;
  yytable[686] = 19;
  yytable[688] = 163;
  yytable[689] = 163;
  yytable[690] = 163;
  yytable[691] = 18;
  yytable[694] = 20;
  yytable[695] = 19;
  yytable[697] = 183;
  yytable[698] = 163;
  yytable[700] = 18;
  yytable[701] = 94;
  yytable[706] = 132;
  yytable[708] = 141;
  yytable[714] = 48;
  yytable[717] = 147;
  yytable[718] = 106;
  yytable[720] = 20;
  yytable[721] = 19;
  yytable[722] = 163;
  yytable[726] = 18;
  yytable[727] = 99;
  yytable[728] = 219;
  yytable[729] = 218;
  yytable[732] = 97;
  yytable[733] = 23;
  yytable[735] = 184;
  yytable[736] = 185;
  yytable[737] = 186;
  yytable[738] = 187;
  yytable[741] = 222;
  yytable[742] = 161;
  yytable[743] = 160;
  yytable[744] = 40;
  yytable[745] = 159;
  yytable[746] = 44;
  yytable[747] = 162;
  yytable[748] = 21;
  yytable[753] = 165;
  yytable[754] = 152;
  yytable[756] = 153;
  yytable[757] = 21;
  yytable[758] = 55;
  yytable[759] = 56;
  yytable[760] = 262;
  yytable[761] = 263;
  yytable[762] = 261;
  yytable[763] = 62;
  yytable[766] = 131;
  yytable[767] = 165;
  yytable[768] = 165;
  yytable[769] = 165;
  yytable[770] = 165;
  yytable[773] = 165;
  yytable[775] = 165;
  yytable[776] = 165;
  yytable[778] = 164;
  yytable[781] = 165;
  yytable[782] = 165;
  yytable[783] = 21;
  yytable[787] = 165;
  yytable[788] = 165;
  yytable[789] = 165;
  yytable[791] = 226;
  yytable[792] = 164;
  yytable[793] = 164;
  yytable[794] = 164;
  yytable[795] = 164;
  yytable[797] = 165;
  yytable[798] = 164;
  yytable[800] = 164;
  yytable[801] = 164;
  yytable[803] = 42;
  yytable[805] = 208;
  yytable[806] = 164;
  yytable[807] = 164;
  yytable[808] = 220;
  yytable[809] = 226;
  yytable[810] = 100;
  yytable[812] = 164;
  yytable[813] = 164;
  yytable[814] = 164;
  yytable[815] = 106;
  yytable[816] = 236;
  yytable[817] = 237;
  yytable[818] = 238;
  yytable[819] = 239;
  yytable[820] = 44;
  yytable[821] = 165;
  yytable[822] = 164;
  yytable[823] = 20;
  yytable[824] = 19;
  yytable[825] = 132;
  yytable[826] = 26;
  yytable[829] = 18;
  yytable[830] = 99;
  yytable[832] = 250;
  yytable[833] = 141;
  yytable[835] = 97;
  yytable[836] = 27;
  yytable[837] = 26;
  yytable[838] = 147;
  yytable[839] = 26;
  yytable[844] = 1;
  yytable[845] = 2;
  yytable[846] = 164;
  yytable[847] = 27;
  yytable[849] = 27;
  yytable[851] = 26;
  yytable[852] = 26;
  yytable[856] = 26;
  yytable[859] = 3;
  yytable[860] = 4;
  yytable[861] = 27;
  yytable[862] = 27;
  yytable[863] = 208;
  yytable[864] = 257;
  yytable[865] = 5;
  yytable[866] = 27;
  yytable[868] = 6;
  yytable[870] = 161;
  yytable[871] = 160;
  yytable[873] = 159;
  yytable[874] = 26;
  yytable[875] = 162;
  yytable[877] = 26;
  yytable[878] = 48;
  yytable[882] = 141;
  yytable[884] = 27;
  yytable[886] = 21;
  yytable[887] = 27;
  yytable[888] = 262;
  yytable[889] = 263;
  yytable[890] = 261;
  yytable[892] = 7;
  yytable[894] = 137;
  yytable[895] = 48;
  yytable[896] = 137;
  yytable[897] = 26;
  yytable[898] = 48;
  yytable[899] = 48;
  yytable[904] = 138;
  yytable[905] = 137;
  yytable[906] = 138;
  yytable[907] = 27;
  yytable[912] = 17;
  yytable[913] = 100;
  yytable[914] = 48;
  yytable[915] = 138;
  yytable[918] = 298;
  yytable[919] = 298;
  yytable[920] = 298;
  yytable[921] = 92;
  yytable[922] = 208;
  yytable[923] = 208;
  yytable[925] = 60;
  yytable[926] = 60;
  yytable[927] = 310;
  yytable[930] = 48;
  yytable[931] = 60;
  yytable[932] = 60;
  yytable[934] = 60;
  yytable[937] = 60;
  yytable[939] = 167;
  yytable[944] = 89;
  yytable[945] = 90;
  yytable[946] = 91;
  yytable[947] = 92;
  yytable[948] = 93;
  yytable[949] = 94;
  yytable[951] = 298;
  yytable[952] = 153;
  yytable[955] = 188;
  yytable[956] = 298;
  yytable[957] = 298;
  yytable[960] = 217;
  yytable[961] = 331;
  yytable[962] = 26;
  yytable[964] = 61;
  yytable[965] = 61;
  yytable[970] = 61;
  yytable[971] = 61;
  yytable[972] = 27;
  yytable[973] = 61;
  yytable[974] = 259;
  yytable[976] = 61;
  yytable[977] = 220;
  yytable[979] = 137;
  yytable[980] = 26;
  yytable[982] = 260;
  yytable[988] = 60;
  yytable[989] = 138;
  yytable[990] = 27;
  yytable[992] = 95;
  yytable[993] = 96;
  yytable[995] = 208;
  yytable[997] = 137;
  yytable[1003] = 358;
  yytable[1004] = 20;
  yytable[1005] = 19;
  yytable[1007] = 138;
  yytable[1010] = 18;
  yytable[1011] = 295;
  yytable[1013] = 137;
  yytable[1015] = 60;
  yytable[1016] = 97;
  yytable[1020] = 137;
  yytable[1021] = 137;
  yytable[1023] = 138;
  yytable[1026] = 137;
  yytable[1027] = 61;
  yytable[1028] = 20;
  yytable[1029] = 19;
  yytable[1030] = 138;
  yytable[1031] = 138;
  yytable[1032] = 300;
  yytable[1033] = 299;
  yytable[1034] = 18;
  yytable[1035] = 99;
  yytable[1036] = 138;
  yytable[1037] = 98;
  yytable[1040] = 97;
  yytable[1047] = 89;
  yytable[1048] = 90;
  yytable[1049] = 91;
  yytable[1050] = 92;
  yytable[1051] = 93;
  yytable[1052] = 94;
  yytable[1054] = 61;
  yytable[1062] = 199;
  yytable[1063] = 26;
  yytable[1067] = 21;
  yytable[1070] = 137;
  yytable[1073] = 27;
  yytable[1077] = 6;
  yytable[1078] = 20;
  yytable[1079] = 19;
  yytable[1080] = 138;
  yytable[1084] = 18;
  yytable[1085] = 99;
  yytable[1090] = 97;
  yytable[1091] = 21;
  yytable[1094] = 100;
  yytable[1095] = 95;
  yytable[1096] = 96;
  yytable[1102] = 259;
  yytable[1104] = 26;
  yytable[1110] = 260;
  yytable[1114] = 27;
  yytable[1115] = 20;
  yytable[1116] = 19;
  yytable[1118] = 100;
  yytable[1121] = 18;
  yytable[1122] = 207;
  yytable[1127] = 97;
  yytable[1133] = 20;
  yytable[1134] = 19;
  yytable[1139] = 18;
  yytable[1140] = 99;
  yytable[1141] = 21;
  yytable[1145] = 97;
  yytable[1149] = 60;
  yytable[1150] = 60;
  yytable[1151] = 60;
  yytable[1152] = 60;
  yytable[1153] = 60;
  yytable[1154] = 60;
  yytable[1157] = 20;
  yytable[1158] = 19;
  yytable[1162] = 235;
  yytable[1163] = 18;
  yytable[1164] = 295;
  yytable[1165] = 60;
  yytable[1168] = 100;
  yytable[1169] = 97;
  yytable[1175] = 20;
  yytable[1176] = 19;
  yytable[1178] = 21;
  yytable[1181] = 18;
  yytable[1182] = 295;
  yytable[1185] = 60;
  yytable[1187] = 97;
  yytable[1188] = 61;
  yytable[1189] = 61;
  yytable[1190] = 61;
  yytable[1191] = 61;
  yytable[1192] = 61;
  yytable[1193] = 61;
  yytable[1196] = 21;
  yytable[1197] = 60;
  yytable[1198] = 60;
  yytable[1203] = 294;
  yytable[1204] = 61;
  yytable[1205] = 100;
  yytable[1207] = 20;
  yytable[1208] = 19;
  yytable[1213] = 18;
  yytable[1214] = 99;
  yytable[1219] = 97;
  yytable[1220] = 21;
  yytable[1223] = 100;
  yytable[1224] = 61;
  yytable[1228] = 89;
  yytable[1229] = 90;
  yytable[1230] = 91;
  yytable[1231] = 92;
  yytable[1232] = 93;
  yytable[1233] = 94;
  yytable[1236] = 61;
  yytable[1237] = 61;
  yytable[1238] = 21;
  yytable[1247] = 100;
  yytable[1252] = 89;
  yytable[1253] = 90;
  yytable[1254] = 91;
  yytable[1255] = 92;
  yytable[1256] = 93;
  yytable[1257] = 94;
  yytable[1262] = 20;
  yytable[1263] = 19;
  yytable[1265] = 100;
  yytable[1268] = 18;
  yytable[1269] = 295;
  yytable[1270] = 21;
  yytable[1274] = 97;
  yytable[1276] = 95;
  yytable[1277] = 96;
  yytable[1282] = 20;
  yytable[1283] = 19;
  yytable[1288] = 18;
  yytable[1289] = 99;
  yytable[1290] = 341;
  yytable[1294] = 97;
  yytable[1297] = 100;
  yytable[1300] = 95;
  yytable[1301] = 96;
  yytable[1302] = 89;
  yytable[1303] = 90;
  yytable[1304] = 91;
  yytable[1305] = 92;
  yytable[1306] = 93;
  yytable[1307] = 94;
  yytable[1317] = 199;
  yytable[1325] = 21;
  yytable[1339] = 89;
  yytable[1340] = 90;
  yytable[1341] = 91;
  yytable[1342] = 92;
  yytable[1343] = 93;
  yytable[1344] = 94;
  yytable[1345] = 21;
  yytable[1350] = 95;
  yytable[1351] = 96;
  yytable[1352] = 100;
  yytable[1356] = 206;
  yytable[1357] = 89;
  yytable[1358] = 90;
  yytable[1359] = 91;
  yytable[1360] = 92;
  yytable[1361] = 93;
  yytable[1362] = 94;
  yytable[1364] = 66;
  yytable[1365] = 66;
  yytable[1370] = 66;
  yytable[1371] = 66;
  yytable[1372] = 100;
  yytable[1373] = 66;
  yytable[1376] = 66;
  yytable[1381] = 89;
  yytable[1382] = 90;
  yytable[1383] = 91;
  yytable[1384] = 92;
  yytable[1385] = 93;
  yytable[1386] = 94;
  yytable[1387] = 95;
  yytable[1388] = 96;
  yytable[1396] = 302;
  yytable[1399] = 89;
  yytable[1400] = 90;
  yytable[1401] = 91;
  yytable[1402] = 92;
  yytable[1403] = 93;
  yytable[1404] = 94;
  yytable[1405] = 95;
  yytable[1406] = 96;
  yytable[1414] = 20;
  yytable[1415] = 19;
  yytable[1420] = 18;
  yytable[1421] = 99;
  yytable[1426] = 97;
  yytable[1427] = 66;
  yytable[1429] = 95;
  yytable[1430] = 96;
  yytable[1431] = 89;
  yytable[1432] = 90;
  yytable[1433] = 91;
  yytable[1434] = 92;
  yytable[1435] = 93;
  yytable[1436] = 94;
  yytable[1437] = 20;
  yytable[1438] = 19;
  yytable[1443] = 18;
  yytable[1444] = 295;
  yytable[1447] = 95;
  yytable[1448] = 96;
  yytable[1449] = 97;
  yytable[1454] = 66;
  yytable[1461] = 6;
  yytable[1477] = 21;
  yytable[1479] = 95;
  yytable[1480] = 96;
  yytable[1486] = 89;
  yytable[1487] = 90;
  yytable[1488] = 91;
  yytable[1489] = 92;
  yytable[1490] = 93;
  yytable[1491] = 94;
  yytable[1500] = 21;
  yytable[1501] = 328;
  yytable[1504] = 100;
  yytable[1506] = 89;
  yytable[1507] = 90;
  yytable[1508] = 91;
  yytable[1509] = 92;
  yytable[1510] = 93;
  yytable[1511] = 94;
  yytable[1527] = 100;
  yytable[1534] = 95;
  yytable[1535] = 96;
  yytable[1554] = 95;
  yytable[1555] = 96;
  yytable[1588] = 66;
  yytable[1589] = 66;
  yytable[1590] = 66;
  yytable[1591] = 66;
  yytable[1592] = 66;
  yytable[1593] = 66;
  yytable[1636] = 66;
  yytable[1637] = 66;
  yytable[1638] = 89;
  yytable[1639] = 90;
  yytable[1640] = 91;
  yytable[1641] = 92;
  yytable[1642] = 93;
  yytable[1643] = 94;
  yytable[1661] = 89;
  yytable[1662] = 90;
  yytable[1663] = 91;
  yytable[1664] = 92;
  yytable[1665] = 93;
  yytable[1666] = 94;
  yytable[1686] = 95;
  yytable[1687] = 96;
  yytable[1709] = 95;
  yytable[1710] = 96;
  // The local array shadows the static field, so the field is named through the class to publish
  // the filled table.
  DMLParser.yytable = yytable;
 }

	// Fills the parser's yycheck table.
	static void yycheck() {
		// Token lookups compare an entry with the lookahead code, and goto lookups compare it with
		// the exposed state number.
		final short[] yycheck = new short[1711];
		yycheck[0] = (short) 3;
		yycheck[4] = (short) 44;
		yycheck[5] = (short) 40;
		yycheck[6] = (short) 44;
		yycheck[7] = (short) 55;
		yycheck[9] = (short) 41;
		yycheck[11] = (short) 14;
		yycheck[12] = (short) 44;
		yycheck[13] = (short) 16;
		yycheck[14] = (short) 41;
		yycheck[15] = (short) 40;
		yycheck[16] = (short) 40;
		yycheck[17] = (short) 39;
		yycheck[18] = (short) 145;
		yycheck[20] = (short) 198;
		yycheck[22] = (short) 64;
		yycheck[25] = (short) 28;
		yycheck[26] = (short) 29;
		yycheck[28] = (short) 39;
		yycheck[30] = (short) 33;
		yycheck[31] = (short) 205;
		yycheck[32] = (short) 33;
		yycheck[33] = (short) 34;
		yycheck[34] = (short) 265;
		yycheck[35] = (short) 41;
		yycheck[36] = (short) 273;
		yycheck[37] = (short) 34;
		yycheck[38] = (short) 39;
		yycheck[39] = (short) 280;
		yycheck[40] = (short) 157;
		yycheck[41] = (short) 270;
		yycheck[42] = (short) 41;
		yycheck[43] = (short) 41;
		yycheck[45] = (short) 289;
		yycheck[46] = (short) 309;
		yycheck[47] = (short) 44;
		yycheck[48] = (short) 51;
		yycheck[49] = (short) 41;
		yycheck[50] = (short) 265;
		yycheck[51] = (short) 54;
		yycheck[52] = (short) 44;
		yycheck[54] = (short) 42;
		yycheck[55] = (short) 43;
		yycheck[56] = (short) 293;
		yycheck[57] = (short) 45;
		yycheck[58] = (short) 106;
		yycheck[59] = (short) 47;
		yycheck[60] = (short) 41;
		yycheck[61] = (short) 64;
		yycheck[62] = (short) 41;
		yycheck[63] = (short) 44;
		yycheck[64] = (short) 41;
		yycheck[65] = (short) 41;
		yycheck[66] = (short) 34;
		yycheck[67] = (short) 274;
		yycheck[68] = (short) 41;
		yycheck[69] = (short) 247;
		yycheck[70] = (short) 41;
		yycheck[71] = (short) 74;
		yycheck[72] = (short) 69;
		yycheck[73] = (short) 44;
		yycheck[74] = (short) 33;
		yycheck[75] = (short) 34;
		yycheck[76] = (short) 307;
		yycheck[77] = (short) 33;
		yycheck[78] = (short) 34;
		yycheck[79] = (short) 253;
		yycheck[80] = (short) 39;
		yycheck[81] = (short) 40;
		yycheck[82] = (short) 289;
		yycheck[83] = (short) 39;
		yycheck[84] = (short) 328;
		yycheck[85] = (short) 41;
		yycheck[86] = (short) 42;
		yycheck[87] = (short) 43;
		yycheck[88] = (short) 44;
		yycheck[89] = (short) 45;
		yycheck[90] = (short) 46;
		yycheck[91] = (short) 47;
		yycheck[92] = (short) 307;
		yycheck[94] = (short) 41;
		yycheck[95] = (short) 96;
		yycheck[96] = (short) 308;
		yycheck[97] = (short) 3;
		yycheck[99] = (short) 283;
		yycheck[101] = (short) 271;
		yycheck[102] = (short) 271;
		yycheck[103] = (short) 230;
		yycheck[104] = (short) 60;
		yycheck[105] = (short) 61;
		yycheck[106] = (short) 62;
		yycheck[107] = (short) 289;
		yycheck[108] = (short) 14;
		yycheck[109] = (short) 42;
		yycheck[110] = (short) 16;
		yycheck[111] = (short) 295;
		yycheck[112] = (short) 123;
		yycheck[113] = (short) 260;
		yycheck[114] = (short) 47;
		yycheck[115] = (short) 271;
		yycheck[117] = (short) 287;
		yycheck[118] = (short) 287;
		yycheck[119] = (short) 260;
		yycheck[120] = (short) 304;
		yycheck[121] = (short) 41;
		yycheck[122] = (short) 28;
		yycheck[123] = (short) 29;
		yycheck[124] = (short) 44;
		yycheck[125] = (short) 332;
		yycheck[126] = (short) 287;
		yycheck[127] = (short) 33;
		yycheck[128] = (short) 260;
		yycheck[129] = (short) 33;
		yycheck[130] = (short) 34;
		yycheck[131] = (short) 287;
		yycheck[132] = (short) 293;
		yycheck[133] = (short) 64;
		yycheck[134] = (short) 41;
		yycheck[135] = (short) 39;
		yycheck[136] = (short) 139;
		yycheck[137] = (short) 96;
		yycheck[138] = (short) 345;
		yycheck[139] = (short) 41;
		yycheck[140] = (short) 96;
		yycheck[141] = (short) 41;
		yycheck[142] = (short) 296;
		yycheck[143] = (short) 206;
		yycheck[144] = (short) 207;
		yycheck[145] = (short) 51;
		yycheck[146] = (short) 328;
		yycheck[147] = (short) 46;
		yycheck[148] = (short) 54;
		yycheck[149] = (short) 33;
		yycheck[150] = (short) 34;
		yycheck[151] = (short) 154;
		yycheck[152] = (short) 33;
		yycheck[153] = (short) 34;
		yycheck[154] = (short) 157;
		yycheck[155] = (short) 39;
		yycheck[156] = (short) 308;
		yycheck[157] = (short) 41;
		yycheck[158] = (short) 42;
		yycheck[159] = (short) 43;
		yycheck[160] = (short) 44;
		yycheck[161] = (short) 45;
		yycheck[162] = (short) 46;
		yycheck[163] = (short) 47;
		yycheck[164] = (short) 281;
		yycheck[165] = (short) 277;
		yycheck[166] = (short) 42;
		yycheck[167] = (short) 43;
		yycheck[168] = (short) 74;
		yycheck[169] = (short) 45;
		yycheck[170] = (short) 257;
		yycheck[171] = (short) 47;
		yycheck[172] = (short) 262;
		yycheck[173] = (short) 263;
		yycheck[174] = (short) 177;
		yycheck[175] = (short) 290;
		yycheck[176] = (short) 60;
		yycheck[177] = (short) 61;
		yycheck[178] = (short) 62;
		yycheck[180] = (short) 287;
		yycheck[181] = (short) 229;
		yycheck[182] = (short) 41;
		yycheck[184] = (short) 232;
		yycheck[185] = (short) 44;
		yycheck[186] = (short) 283;
		yycheck[187] = (short) 299;
		yycheck[188] = (short) 305;
		yycheck[189] = (short) 301;
		yycheck[190] = (short) 302;
		yycheck[191] = (short) 303;
		yycheck[192] = (short) 96;
		yycheck[193] = (short) 260;
		yycheck[194] = (short) 287;
		yycheck[195] = (short) 33;
		yycheck[196] = (short) 34;
		yycheck[197] = (short) 40;
		yycheck[198] = (short) 295;
		yycheck[199] = (short) 196;
		yycheck[200] = (short) 293;
		yycheck[201] = (short) 39;
		yycheck[202] = (short) 265;
		yycheck[203] = (short) 266;
		yycheck[204] = (short) 294;
		yycheck[205] = (short) 41;
		yycheck[206] = (short) 44;
		yycheck[207] = (short) 304;
		yycheck[208] = (short) 44;
		yycheck[209] = (short) 299;
		yycheck[210] = (short) 300;
		yycheck[211] = (short) 46;
		yycheck[212] = (short) 96;
		yycheck[213] = (short) 39;
		yycheck[214] = (short) 217;
		yycheck[215] = (short) 96;
		yycheck[216] = (short) 33;
		yycheck[217] = (short) 34;
		yycheck[218] = (short) 260;
		yycheck[219] = (short) 34;
		yycheck[220] = (short) 41;
		yycheck[222] = (short) 39;
		yycheck[223] = (short) 96;
		yycheck[224] = (short) 41;
		yycheck[225] = (short) 42;
		yycheck[226] = (short) 43;
		yycheck[227] = (short) 44;
		yycheck[228] = (short) 45;
		yycheck[229] = (short) 46;
		yycheck[230] = (short) 47;
		yycheck[231] = (short) 41;
		yycheck[232] = (short) 41;
		yycheck[233] = (short) 33;
		yycheck[234] = (short) 44;
		yycheck[235] = (short) 44;
		yycheck[236] = (short) 271;
		yycheck[237] = (short) 240;
		yycheck[238] = (short) 260;
		yycheck[239] = (short) 277;
		yycheck[240] = (short) 280;
		yycheck[241] = (short) 265;
		yycheck[242] = (short) 274;
		yycheck[243] = (short) 60;
		yycheck[244] = (short) 61;
		yycheck[245] = (short) 62;
		yycheck[246] = (short) 177;
		yycheck[247] = (short) 41;
		yycheck[248] = (short) 275;
		yycheck[249] = (short) 276;
		yycheck[250] = (short) 44;
		yycheck[251] = (short) 157;
		yycheck[252] = (short) 287;
		yycheck[254] = (short) 33;
		yycheck[255] = (short) 34;
		yycheck[257] = (short) 280;
		yycheck[258] = (short) 96;
		yycheck[259] = (short) 260;
		yycheck[260] = (short) 39;
		yycheck[261] = (short) 281;
		yycheck[262] = (short) 41;
		yycheck[263] = (short) 42;
		yycheck[264] = (short) 43;
		yycheck[265] = (short) 44;
		yycheck[266] = (short) 45;
		yycheck[267] = (short) 46;
		yycheck[268] = (short) 47;
		yycheck[269] = (short) 275;
		yycheck[270] = (short) 276;
		yycheck[271] = (short) 296;
		yycheck[272] = (short) 291;
		yycheck[273] = (short) 292;
		yycheck[274] = (short) 260;
		yycheck[275] = (short) 338;
		yycheck[276] = (short) 275;
		yycheck[277] = (short) 276;
		yycheck[278] = (short) 281;
		yycheck[279] = (short) 96;
		yycheck[280] = (short) 281;
		yycheck[281] = (short) 60;
		yycheck[282] = (short) 61;
		yycheck[283] = (short) 62;
		yycheck[284] = (short) 310;
		yycheck[285] = (short) 277;
		yycheck[286] = (short) 217;
		yycheck[287] = (short) 312;
		yycheck[288] = (short) 336;
		yycheck[289] = (short) 288;
		yycheck[290] = (short) 289;
		yycheck[291] = (short) 289;
		yycheck[292] = (short) 260;
		yycheck[293] = (short) 290;
		yycheck[294] = (short) 41;
		yycheck[295] = (short) 294;
		yycheck[296] = (short) 294;
		yycheck[297] = (short) 41;
		yycheck[298] = (short) 275;
		yycheck[299] = (short) 276;
		yycheck[300] = (short) 296;
		yycheck[301] = (short) 260;
		yycheck[302] = (short) 41;
		yycheck[303] = (short) 306;
		yycheck[304] = (short) 260;
		yycheck[305] = (short) 44;
		yycheck[306] = (short) 291;
		yycheck[307] = (short) 292;
		yycheck[308] = (short) 296;
		yycheck[310] = (short) 289;
		yycheck[311] = (short) 41;
		yycheck[312] = (short) 289;
		yycheck[313] = (short) 289;
		yycheck[314] = (short) 44;
		yycheck[315] = (short) 294;
		yycheck[316] = (short) 289;
		yycheck[317] = (short) 96;
		yycheck[318] = (short) 274;
		yycheck[319] = (short) 275;
		yycheck[320] = (short) 276;
		yycheck[321] = (short) 277;
		yycheck[322] = (short) 312;
		yycheck[323] = (short) 41;
		yycheck[324] = (short) 280;
		yycheck[325] = (short) 40;
		yycheck[326] = (short) 282;
		yycheck[327] = (short) 283;
		yycheck[329] = (short) 328;
		yycheck[330] = (short) 328;
		yycheck[331] = (short) 313;
		yycheck[332] = (short) 288;
		yycheck[333] = (short) 289;
		yycheck[334] = (short) 337;
		yycheck[335] = (short) 291;
		yycheck[336] = (short) 292;
		yycheck[337] = (short) 340;
		yycheck[338] = (short) 294;
		yycheck[339] = (short) 295;
		yycheck[340] = (short) 296;
		yycheck[341] = (short) 297;
		yycheck[342] = (short) 277;
		yycheck[343] = (short) 299;
		yycheck[345] = (short) 301;
		yycheck[346] = (short) 302;
		yycheck[347] = (short) 303;
		yycheck[348] = (short) 304;
		yycheck[349] = (short) 328;
		yycheck[350] = (short) 41;
		yycheck[351] = (short) 328;
		yycheck[352] = (short) 328;
		yycheck[353] = (short) 257;
		yycheck[354] = (short) 41;
		yycheck[355] = (short) 328;
		yycheck[356] = (short) 260;
		yycheck[357] = (short) 44;
		yycheck[358] = (short) 361;
		yycheck[359] = (short) 362;
		yycheck[360] = (short) 363;
		yycheck[361] = (short) 33;
		yycheck[362] = (short) 34;
		yycheck[363] = (short) 41;
		yycheck[364] = (short) 275;
		yycheck[365] = (short) 276;
		yycheck[366] = (short) 44;
		yycheck[367] = (short) 39;
		yycheck[368] = (short) 40;
		yycheck[369] = (short) 41;
		yycheck[370] = (short) 298;
		yycheck[371] = (short) 16;
		yycheck[372] = (short) 328;
		yycheck[374] = (short) 46;
		yycheck[375] = (short) 281;
		yycheck[376] = (short) 260;
		yycheck[377] = (short) 33;
		yycheck[378] = (short) 34;
		yycheck[379] = (short) 260;
		yycheck[380] = (short) 40;
		yycheck[381] = (short) 288;
		yycheck[382] = (short) 289;
		yycheck[383] = (short) 39;
		yycheck[384] = (short) 327;
		yycheck[385] = (short) 41;
		yycheck[386] = (short) 41;
		yycheck[387] = (short) 294;
		yycheck[388] = (short) 46;
		yycheck[389] = (short) 44;
		yycheck[390] = (short) 274;
		yycheck[391] = (short) 275;
		yycheck[392] = (short) 276;
		yycheck[393] = (short) 277;
		yycheck[395] = (short) 312;
		yycheck[396] = (short) 280;
		yycheck[397] = (short) 46;
		yycheck[398] = (short) 282;
		yycheck[399] = (short) 283;
		yycheck[400] = (short) 276;
		yycheck[401] = (short) 44;
		yycheck[402] = (short) 44;
		yycheck[403] = (short) 274;
		yycheck[404] = (short) 288;
		yycheck[405] = (short) 289;
		yycheck[406] = (short) 337;
		yycheck[407] = (short) 291;
		yycheck[408] = (short) 292;
		yycheck[409] = (short) 340;
		yycheck[410] = (short) 294;
		yycheck[411] = (short) 295;
		yycheck[412] = (short) 296;
		yycheck[413] = (short) 297;
		yycheck[414] = (short) 41;
		yycheck[415] = (short) 299;
		yycheck[416] = (short) 61;
		yycheck[417] = (short) 301;
		yycheck[418] = (short) 302;
		yycheck[419] = (short) 303;
		yycheck[420] = (short) 304;
		yycheck[421] = (short) 328;
		yycheck[422] = (short) 260;
		yycheck[423] = (short) 41;
		yycheck[424] = (short) 96;
		yycheck[425] = (short) 40;
		yycheck[426] = (short) 44;
		yycheck[427] = (short) 33;
		yycheck[428] = (short) 34;
		yycheck[429] = (short) 74;
		yycheck[430] = (short) 361;
		yycheck[431] = (short) 362;
		yycheck[432] = (short) 363;
		yycheck[433] = (short) 39;
		yycheck[434] = (short) 39;
		yycheck[435] = (short) 41;
		yycheck[436] = (short) 42;
		yycheck[437] = (short) 43;
		yycheck[438] = (short) 44;
		yycheck[439] = (short) 45;
		yycheck[440] = (short) 96;
		yycheck[441] = (short) 47;
		yycheck[442] = (short) 280;
		yycheck[443] = (short) 260;
		yycheck[444] = (short) 328;
		yycheck[445] = (short) 40;
		yycheck[446] = (short) 34;
		yycheck[447] = (short) 41;
		yycheck[448] = (short) 42;
		yycheck[449] = (short) 43;
		yycheck[450] = (short) 61;
		yycheck[451] = (short) 45;
		yycheck[452] = (short) 260;
		yycheck[453] = (short) 47;
		yycheck[454] = (short) 60;
		yycheck[455] = (short) 61;
		yycheck[456] = (short) 62;
		yycheck[457] = (short) 274;
		yycheck[458] = (short) 275;
		yycheck[459] = (short) 276;
		yycheck[460] = (short) 277;
		yycheck[461] = (short) 41;
		yycheck[462] = (short) 313;
		yycheck[463] = (short) 280;
		yycheck[464] = (short) 44;
		yycheck[465] = (short) 282;
		yycheck[466] = (short) 283;
		yycheck[467] = (short) 288;
		yycheck[468] = (short) 289;
		yycheck[469] = (short) 257;
		yycheck[470] = (short) 272;
		yycheck[471] = (short) 288;
		yycheck[472] = (short) 289;
		yycheck[473] = (short) 294;
		yycheck[474] = (short) 291;
		yycheck[475] = (short) 292;
		yycheck[476] = (short) 297;
		yycheck[477] = (short) 294;
		yycheck[478] = (short) 295;
		yycheck[479] = (short) 296;
		yycheck[480] = (short) 297;
		yycheck[481] = (short) 260;
		yycheck[482] = (short) 299;
		yycheck[483] = (short) 257;
		yycheck[484] = (short) 301;
		yycheck[485] = (short) 302;
		yycheck[486] = (short) 303;
		yycheck[487] = (short) 304;
		yycheck[488] = (short) 41;
		yycheck[489] = (short) 41;
		yycheck[490] = (short) 96;
		yycheck[491] = (short) 44;
		yycheck[492] = (short) 44;
		yycheck[494] = (short) 139;
		yycheck[495] = (short) 274;
		yycheck[496] = (short) 275;
		yycheck[497] = (short) 276;
		yycheck[498] = (short) 277;
		yycheck[499] = (short) 40;
		yycheck[500] = (short) 125;
		yycheck[501] = (short) 280;
		yycheck[502] = (short) 41;
		yycheck[503] = (short) 282;
		yycheck[504] = (short) 283;
		yycheck[505] = (short) 125;
		yycheck[506] = (short) 40;
		yycheck[507] = (short) 328;
		yycheck[508] = (short) 260;
		yycheck[509] = (short) 288;
		yycheck[510] = (short) 289;
		yycheck[511] = (short) 328;
		yycheck[512] = (short) 157;
		yycheck[513] = (short) 158;
		yycheck[514] = (short) 40;
		yycheck[515] = (short) 294;
		yycheck[516] = (short) 295;
		yycheck[517] = (short) 296;
		yycheck[519] = (short) 42;
		yycheck[520] = (short) 43;
		yycheck[521] = (short) 274;
		yycheck[522] = (short) 45;
		yycheck[523] = (short) 41;
		yycheck[524] = (short) 47;
		yycheck[525] = (short) 304;
		yycheck[526] = (short) 33;
		yycheck[527] = (short) 34;
		yycheck[528] = (short) 275;
		yycheck[529] = (short) 276;
		yycheck[530] = (short) 41;
		yycheck[531] = (short) 275;
		yycheck[532] = (short) 39;
		yycheck[533] = (short) 300;
		yycheck[534] = (short) 41;
		yycheck[535] = (short) 300;
		yycheck[536] = (short) 43;
		yycheck[537] = (short) 44;
		yycheck[538] = (short) 45;
		yycheck[539] = (short) 33;
		yycheck[540] = (short) 34;
		yycheck[541] = (short) 288;
		yycheck[542] = (short) 289;
		yycheck[544] = (short) 288;
		yycheck[545] = (short) 289;
		yycheck[546] = (short) 300;
		yycheck[547] = (short) 294;
		yycheck[548] = (short) 42;
		yycheck[549] = (short) 328;
		yycheck[550] = (short) 294;
		yycheck[551] = (short) 33;
		yycheck[552] = (short) 34;
		yycheck[553] = (short) 60;
		yycheck[554] = (short) 61;
		yycheck[555] = (short) 62;
		yycheck[556] = (short) 36;
		yycheck[557] = (short) 39;
		yycheck[558] = (short) 38;
		yycheck[559] = (short) 41;
		yycheck[560] = (short) 288;
		yycheck[561] = (short) 43;
		yycheck[562] = (short) 44;
		yycheck[563] = (short) 45;
		yycheck[564] = (short) 297;
		yycheck[565] = (short) 40;
		yycheck[566] = (short) 272;
		yycheck[567] = (short) 257;
		yycheck[568] = (short) 40;
		yycheck[569] = (short) 276;
		yycheck[570] = (short) 290;
		yycheck[571] = (short) 294;
		yycheck[572] = (short) 298;
		yycheck[573] = (short) 41;
		yycheck[574] = (short) 40;
		yycheck[575] = (short) 64;
		yycheck[576] = (short) 33;
		yycheck[577] = (short) 34;
		yycheck[578] = (short) 60;
		yycheck[579] = (short) 61;
		yycheck[580] = (short) 62;
		yycheck[581] = (short) 328;
		yycheck[582] = (short) 39;
		yycheck[583] = (short) 260;
		yycheck[584] = (short) 328;
		yycheck[585] = (short) 65;
		yycheck[586] = (short) 277;
		yycheck[587] = (short) 67;
		yycheck[588] = (short) 260;
		yycheck[589] = (short) 96;
		yycheck[590] = (short) 44;
		yycheck[591] = (short) 276;
		yycheck[592] = (short) 61;
		yycheck[593] = (short) 125;
		yycheck[595] = (short) 240;
		yycheck[597] = (short) 288;
		yycheck[598] = (short) 289;
		yycheck[599] = (short) 271;
		yycheck[601] = (short) 272;
		yycheck[602] = (short) 96;
		yycheck[603] = (short) 294;
		yycheck[604] = (short) 260;
		yycheck[605] = (short) 277;
		yycheck[606] = (short) 297;
		yycheck[607] = (short) 16;
		yycheck[608] = (short) 299;
		yycheck[609] = (short) 119;
		yycheck[610] = (short) 301;
		yycheck[611] = (short) 302;
		yycheck[612] = (short) 303;
		yycheck[613] = (short) 171;
		yycheck[614] = (short) 96;
		yycheck[615] = (short) 287;
		yycheck[616] = (short) 288;
		yycheck[617] = (short) 289;
		yycheck[619] = (short) 281;
		yycheck[620] = (short) 362;
		yycheck[621] = (short) 277;
		yycheck[622] = (short) 294;
		yycheck[623] = (short) 13;
		yycheck[624] = (short) 296;
		yycheck[625] = (short) 297;
		yycheck[626] = (short) 298;
		yycheck[627] = (short) 299;
		yycheck[628] = (short) 203;
		yycheck[629] = (short) 301;
		yycheck[630] = (short) 302;
		yycheck[631] = (short) 303;
		yycheck[632] = (short) 288;
		yycheck[633] = (short) 289;
		yycheck[634] = (short) 260;
		yycheck[635] = (short) 177;
		yycheck[636] = (short) 281;
		yycheck[637] = (short) 328;
		yycheck[638] = (short) 294;
		yycheck[639] = (short) 96;
		yycheck[640] = (short) 178;
		yycheck[641] = (short) 297;
		yycheck[642] = (short) 298;
		yycheck[643] = (short) 299;
		yycheck[644] = (short) 158;
		yycheck[645] = (short) 301;
		yycheck[646] = (short) 302;
		yycheck[647] = (short) 303;
		yycheck[648] = (short) 275;
		yycheck[649] = (short) 276;
		yycheck[650] = (short) 158;
		yycheck[651] = (short) 33;
		yycheck[652] = (short) 34;
		yycheck[653] = (short) 190;
		yycheck[654] = (short) 260;
		yycheck[655] = (short) 320;
		yycheck[656] = (short) 328;
		yycheck[657] = (short) 39;
		yycheck[658] = (short) 40;
		// -1 matches no token code or state, so these slots never satisfy a lookup.
		yycheck[659] = (short) -1;
		yycheck[660] = (short) -1;
		yycheck[661] = (short) 288;
		yycheck[662] = (short) 289;
		yycheck[663] = (short) -1;
		yycheck[664] = (short) 46;
		yycheck[665] = (short) -1;
		yycheck[666] = (short) -1;
		yycheck[667] = (short) 294;
		yycheck[668] = (short) 274;
		yycheck[669] = (short) 275;
		yycheck[670] = (short) 276;
		yycheck[671] = (short) 277;
		yycheck[672] = (short) 328;
		yycheck[673] = (short) -1;
		yycheck[674] = (short) 280;
		yycheck[675] = (short) -1;
		yycheck[676] = (short) 282;
		yycheck[677] = (short) 283;
		yycheck[678] = (short) 266;
		yycheck[679] = (short) 267;
		yycheck[680] = (short) 268;
		yycheck[681] = (short) 269;
		yycheck[682] = (short) 288;
		yycheck[683] = (short) 289;
		yycheck[684] = (short) -1;
		yycheck[685] = (short) 33;
		yycheck[686] = (short) 34;
		yycheck[687] = (short) -1;
		yycheck[688] = (short) 294;
		yycheck[689] = (short) 295;
		yycheck[690] = (short) 296;
		yycheck[691] = (short) 39;
		yycheck[692] = (short) -1;
		yycheck[693] = (short) -1;
		yycheck[694] = (short) 33;
		yycheck[695] = (short) 34;
		yycheck[696] = (short) -1;
		yycheck[697] = (short) 285;
		yycheck[698] = (short) 304;
		yycheck[699] = (short) -1;
		yycheck[700] = (short) 39;
		yycheck[701] = (short) 328;
		yycheck[702] = (short) -1;
		yycheck[703] = (short) -1;
		yycheck[704] = (short) -1;
		yycheck[705] = (short) -1;
		yycheck[706] = (short) 71;
		yycheck[707] = (short) -1;
		yycheck[708] = (short) 73;
		yycheck[709] = (short) -1;
		yycheck[710] = (short) -1;
		yycheck[711] = (short) -1;
		yycheck[712] = (short) -1;
		yycheck[713] = (short) -1;
		yycheck[714] = (short) 96;
		yycheck[715] = (short) -1;
		yycheck[716] = (short) -1;
		yycheck[717] = (short) 82;
		yycheck[718] = (short) 61;
		yycheck[719] = (short) -1;
		yycheck[720] = (short) 33;
		yycheck[721] = (short) 34;
		yycheck[722] = (short) 328;
		yycheck[723] = (short) -1;
		yycheck[724] = (short) -1;
		yycheck[725] = (short) -1;
		yycheck[726] = (short) 39;
		yycheck[727] = (short) 40;
		yycheck[728] = (short) 41;
		yycheck[729] = (short) 42;
		yycheck[730] = (short) -1;
		yycheck[731] = (short) -1;
		yycheck[732] = (short) 45;
		yycheck[733] = (short) 3;
		yycheck[734] = (short) -1;
		yycheck[735] = (short) 323;
		yycheck[736] = (short) 324;
		yycheck[737] = (short) 325;
		yycheck[738] = (short) 326;
		yycheck[739] = (short) -1;
		yycheck[740] = (short) -1;
		yycheck[741] = (short) 41;
		yycheck[742] = (short) 42;
		yycheck[743] = (short) 43;
		yycheck[744] = (short) 14;
		yycheck[745] = (short) 45;
		yycheck[746] = (short) 16;
		yycheck[747] = (short) 47;
		yycheck[748] = (short) 96;
		yycheck[749] = (short) -1;
		yycheck[750] = (short) -1;
		yycheck[751] = (short) -1;
		yycheck[752] = (short) -1;
		yycheck[753] = (short) 260;
		yycheck[754] = (short) 97;
		yycheck[755] = (short) -1;
		yycheck[756] = (short) 99;
		yycheck[757] = (short) 96;
		yycheck[758] = (short) 28;
		yycheck[759] = (short) 29;
		yycheck[760] = (short) 60;
		yycheck[761] = (short) 61;
		yycheck[762] = (short) 62;
		yycheck[763] = (short) 33;
		yycheck[764] = (short) -1;
		yycheck[765] = (short) -1;
		yycheck[766] = (short) 260;
		yycheck[767] = (short) 274;
		yycheck[768] = (short) 275;
		yycheck[769] = (short) 276;
		yycheck[770] = (short) 277;
		yycheck[771] = (short) -1;
		yycheck[772] = (short) -1;
		yycheck[773] = (short) 280;
		yycheck[774] = (short) -1;
		yycheck[775] = (short) 282;
		yycheck[776] = (short) 283;
		yycheck[777] = (short) -1;
		yycheck[778] = (short) 260;
		yycheck[779] = (short) -1;
		yycheck[780] = (short) -1;
		yycheck[781] = (short) 288;
		yycheck[782] = (short) 289;
		yycheck[783] = (short) 96;
		yycheck[784] = (short) -1;
		yycheck[785] = (short) -1;
		yycheck[786] = (short) -1;
		yycheck[787] = (short) 294;
		yycheck[788] = (short) 295;
		yycheck[789] = (short) 296;
		yycheck[790] = (short) -1;
		yycheck[791] = (short) 156;
		yycheck[792] = (short) 274;
		yycheck[793] = (short) 275;
		yycheck[794] = (short) 276;
		yycheck[795] = (short) 277;
		yycheck[796] = (short) -1;
		yycheck[797] = (short) 304;
		yycheck[798] = (short) 280;
		yycheck[799] = (short) -1;
		yycheck[800] = (short) 282;
		yycheck[801] = (short) 283;
		yycheck[802] = (short) -1;
		yycheck[803] = (short) 260;
		yycheck[804] = (short) -1;
		yycheck[805] = (short) 148;
		yycheck[806] = (short) 288;
		yycheck[807] = (short) 289;
		yycheck[808] = (short) 151;
		yycheck[809] = (short) 174;
		yycheck[810] = (short) 123;
		yycheck[811] = (short) -1;
		yycheck[812] = (short) 294;
		yycheck[813] = (short) 295;
		yycheck[814] = (short) 296;
		yycheck[815] = (short) 158;
		yycheck[816] = (short) 159;
		yycheck[817] = (short) 160;
		yycheck[818] = (short) 161;
		yycheck[819] = (short) 162;
		yycheck[820] = (short) 277;
		yycheck[821] = (short) 328;
		yycheck[822] = (short) 304;
		yycheck[823] = (short) 33;
		yycheck[824] = (short) 34;
		yycheck[825] = (short) 190;
		yycheck[826] = (short) 3;
		yycheck[827] = (short) -1;
		yycheck[828] = (short) -1;
		yycheck[829] = (short) 39;
		yycheck[830] = (short) 40;
		yycheck[831] = (short) -1;
		yycheck[832] = (short) 197;
		yycheck[833] = (short) 198;
		yycheck[834] = (short) -1;
		yycheck[835] = (short) 45;
		yycheck[836] = (short) 3;
		yycheck[837] = (short) 14;
		yycheck[838] = (short) 203;
		yycheck[839] = (short) 16;
		yycheck[840] = (short) -1;
		yycheck[841] = (short) -1;
		yycheck[842] = (short) -1;
		yycheck[843] = (short) -1;
		yycheck[844] = (short) 263;
		yycheck[845] = (short) 264;
		yycheck[846] = (short) 328;
		yycheck[847] = (short) 14;
		yycheck[848] = (short) -1;
		yycheck[849] = (short) 16;
		yycheck[850] = (short) -1;
		yycheck[851] = (short) 28;
		yycheck[852] = (short) 29;
		yycheck[853] = (short) -1;
		yycheck[854] = (short) -1;
		yycheck[855] = (short) -1;
		yycheck[856] = (short) 33;
		yycheck[857] = (short) -1;
		yycheck[858] = (short) -1;
		yycheck[859] = (short) 278;
		yycheck[860] = (short) 279;
		yycheck[861] = (short) 28;
		yycheck[862] = (short) 29;
		yycheck[863] = (short) 206;
		yycheck[864] = (short) 207;
		yycheck[865] = (short) 284;
		yycheck[866] = (short) 33;
		yycheck[867] = (short) -1;
		yycheck[868] = (short) 287;
		yycheck[869] = (short) -1;
		yycheck[870] = (short) 42;
		yycheck[871] = (short) 43;
		yycheck[872] = (short) -1;
		yycheck[873] = (short) 45;
		yycheck[874] = (short) 51;
		yycheck[875] = (short) 47;
		yycheck[876] = (short) -1;
		yycheck[877] = (short) 54;
		yycheck[878] = (short) 260;
		yycheck[879] = (short) -1;
		yycheck[880] = (short) -1;
		yycheck[881] = (short) -1;
		yycheck[882] = (short) 247;
		yycheck[883] = (short) -1;
		yycheck[884] = (short) 51;
		yycheck[885] = (short) -1;
		yycheck[886] = (short) 96;
		yycheck[887] = (short) 54;
		yycheck[888] = (short) 60;
		yycheck[889] = (short) 61;
		yycheck[890] = (short) 62;
		yycheck[891] = (short) -1;
		yycheck[892] = (short) 311;
		yycheck[893] = (short) -1;
		yycheck[894] = (short) 71;
		yycheck[895] = (short) 277;
		yycheck[896] = (short) 73;
		yycheck[897] = (short) 74;
		yycheck[898] = (short) 280;
		yycheck[899] = (short) 281;
		yycheck[900] = (short) -1;
		yycheck[901] = (short) -1;
		yycheck[902] = (short) -1;
		yycheck[903] = (short) -1;
		yycheck[904] = (short) 71;
		yycheck[905] = (short) 82;
		yycheck[906] = (short) 73;
		yycheck[907] = (short) 74;
		yycheck[908] = (short) -1;
		yycheck[909] = (short) -1;
		yycheck[910] = (short) -1;
		yycheck[911] = (short) -1;
		yycheck[912] = (short) 260;
		yycheck[913] = (short) 123;
		yycheck[914] = (short) 296;
		yycheck[915] = (short) 82;
		yycheck[916] = (short) -1;
		yycheck[917] = (short) -1;
		yycheck[918] = (short) 261;
		yycheck[919] = (short) 262;
		yycheck[920] = (short) 263;
		yycheck[921] = (short) 260;
		yycheck[922] = (short) 265;
		yycheck[923] = (short) 266;
		yycheck[924] = (short) -1;
		yycheck[925] = (short) 33;
		yycheck[926] = (short) 34;
		yycheck[927] = (short) 270;
		yycheck[928] = (short) -1;
		yycheck[929] = (short) -1;
		yycheck[930] = (short) 312;
		yycheck[931] = (short) 39;
		yycheck[932] = (short) 40;
		yycheck[933] = (short) -1;
		yycheck[934] = (short) 42;
		yycheck[935] = (short) -1;
		yycheck[936] = (short) -1;
		yycheck[937] = (short) 45;
		yycheck[938] = (short) -1;
		yycheck[939] = (short) 116;
		yycheck[940] = (short) -1;
		yycheck[941] = (short) -1;
		yycheck[942] = (short) -1;
		yycheck[943] = (short) -1;
		yycheck[944] = (short) 257;
		yycheck[945] = (short) 258;
		yycheck[946] = (short) 259;
		yycheck[947] = (short) 260;
		yycheck[948] = (short) 261;
		yycheck[949] = (short) 262;
		yycheck[950] = (short) -1;
		yycheck[951] = (short) 294;
		yycheck[952] = (short) 295;
		yycheck[953] = (short) -1;
		yycheck[954] = (short) -1;
		yycheck[955] = (short) 132;
		yycheck[956] = (short) 299;
		yycheck[957] = (short) 300;
		yycheck[958] = (short) -1;
		yycheck[959] = (short) -1;
		yycheck[960] = (short) 273;
		yycheck[961] = (short) 304;
		yycheck[962] = (short) 139;
		yycheck[963] = (short) -1;
		yycheck[964] = (short) 33;
		yycheck[965] = (short) 34;
		yycheck[966] = (short) -1;
		yycheck[967] = (short) -1;
		yycheck[968] = (short) -1;
		yycheck[969] = (short) -1;
		yycheck[970] = (short) 39;
		yycheck[971] = (short) 40;
		yycheck[972] = (short) 139;
		yycheck[973] = (short) 42;
		yycheck[974] = (short) 274;
		yycheck[975] = (short) -1;
		yycheck[976] = (short) 45;
		yycheck[977] = (short) 320;
		yycheck[978] = (short) -1;
		yycheck[979] = (short) 156;
		yycheck[980] = (short) 157;
		yycheck[981] = (short) -1;
		yycheck[982] = (short) 282;
		yycheck[983] = (short) -1;
		yycheck[984] = (short) -1;
		yycheck[985] = (short) -1;
		yycheck[986] = (short) -1;
		yycheck[987] = (short) -1;
		yycheck[988] = (short) 96;
		yycheck[989] = (short) 156;
		yycheck[990] = (short) 157;
		yycheck[991] = (short) -1;
		yycheck[992] = (short) 305;
		yycheck[993] = (short) 306;
		yycheck[994] = (short) -1;
		yycheck[995] = (short) 338;
		yycheck[996] = (short) -1;
		yycheck[997] = (short) 174;
		yycheck[998] = (short) -1;
		yycheck[999] = (short) -1;
		yycheck[1000] = (short) -1;
		yycheck[1001] = (short) -1;
		yycheck[1002] = (short) -1;
		yycheck[1003] = (short) 346;
		yycheck[1004] = (short) 33;
		yycheck[1005] = (short) 34;
		yycheck[1006] = (short) -1;
		yycheck[1007] = (short) 174;
		yycheck[1008] = (short) -1;
		yycheck[1009] = (short) -1;
		yycheck[1010] = (short) 39;
		yycheck[1011] = (short) 40;
		yycheck[1012] = (short) -1;
		yycheck[1013] = (short) 190;
		yycheck[1014] = (short) -1;
		yycheck[1015] = (short) 123;
		yycheck[1016] = (short) 45;
		yycheck[1017] = (short) -1;
		yycheck[1018] = (short) -1;
		yycheck[1019] = (short) -1;
		yycheck[1020] = (short) 197;
		yycheck[1021] = (short) 198;
		yycheck[1022] = (short) -1;
		yycheck[1023] = (short) 190;
		yycheck[1024] = (short) -1;
		yycheck[1025] = (short) -1;
		yycheck[1026] = (short) 203;
		yycheck[1027] = (short) 96;
		yycheck[1028] = (short) 33;
		yycheck[1029] = (short) 34;
		yycheck[1030] = (short) 197;
		yycheck[1031] = (short) 198;
		yycheck[1032] = (short) 61;
		yycheck[1033] = (short) 62;
		yycheck[1034] = (short) 39;
		yycheck[1035] = (short) 40;
		yycheck[1036] = (short) 203;
		yycheck[1037] = (short) 42;
		yycheck[1038] = (short) -1;
		yycheck[1039] = (short) -1;
		yycheck[1040] = (short) 45;
		yycheck[1041] = (short) -1;
		yycheck[1042] = (short) -1;
		yycheck[1043] = (short) -1;
		yycheck[1044] = (short) -1;
		yycheck[1045] = (short) -1;
		yycheck[1046] = (short) -1;
		yycheck[1047] = (short) 257;
		yycheck[1048] = (short) 258;
		yycheck[1049] = (short) 259;
		yycheck[1050] = (short) 260;
		yycheck[1051] = (short) 261;
		yycheck[1052] = (short) 262;
		yycheck[1053] = (short) -1;
		yycheck[1054] = (short) 123;
		yycheck[1055] = (short) -1;
		yycheck[1056] = (short) -1;
		yycheck[1057] = (short) -1;
		yycheck[1058] = (short) -1;
		yycheck[1059] = (short) -1;
		yycheck[1060] = (short) -1;
		yycheck[1061] = (short) -1;
		yycheck[1062] = (short) 272;
		yycheck[1063] = (short) 240;
		yycheck[1064] = (short) -1;
		yycheck[1065] = (short) -1;
		yycheck[1066] = (short) -1;
		yycheck[1067] = (short) 96;
		yycheck[1068] = (short) -1;
		yycheck[1069] = (short) -1;
		yycheck[1070] = (short) 247;
		yycheck[1071] = (short) -1;
		yycheck[1072] = (short) -1;
		yycheck[1073] = (short) 240;
		yycheck[1074] = (short) -1;
		yycheck[1075] = (short) -1;
		yycheck[1076] = (short) -1;
		yycheck[1077] = (short) 287;
		yycheck[1078] = (short) 33;
		yycheck[1079] = (short) 34;
		yycheck[1080] = (short) 247;
		yycheck[1081] = (short) -1;
		yycheck[1082] = (short) -1;
		yycheck[1083] = (short) -1;
		yycheck[1084] = (short) 39;
		yycheck[1085] = (short) 40;
		yycheck[1086] = (short) -1;
		yycheck[1087] = (short) -1;
		yycheck[1088] = (short) -1;
		yycheck[1089] = (short) -1;
		yycheck[1090] = (short) 45;
		yycheck[1091] = (short) 96;
		yycheck[1092] = (short) -1;
		yycheck[1093] = (short) -1;
		yycheck[1094] = (short) 123;
		yycheck[1095] = (short) 305;
		yycheck[1096] = (short) 306;
		yycheck[1097] = (short) -1;
		yycheck[1098] = (short) -1;
		yycheck[1099] = (short) -1;
		yycheck[1100] = (short) -1;
		yycheck[1101] = (short) -1;
		yycheck[1102] = (short) 274;
		yycheck[1103] = (short) -1;
		yycheck[1104] = (short) 281;
		yycheck[1105] = (short) -1;
		yycheck[1106] = (short) -1;
		yycheck[1107] = (short) -1;
		yycheck[1108] = (short) -1;
		yycheck[1109] = (short) -1;
		yycheck[1110] = (short) 282;
		yycheck[1111] = (short) -1;
		yycheck[1112] = (short) -1;
		yycheck[1113] = (short) -1;
		yycheck[1114] = (short) 281;
		yycheck[1115] = (short) 33;
		yycheck[1116] = (short) 34;
		yycheck[1117] = (short) -1;
		yycheck[1118] = (short) 123;
		yycheck[1119] = (short) -1;
		yycheck[1120] = (short) -1;
		yycheck[1121] = (short) 39;
		yycheck[1122] = (short) 40;
		yycheck[1123] = (short) -1;
		yycheck[1124] = (short) -1;
		yycheck[1125] = (short) -1;
		yycheck[1126] = (short) -1;
		yycheck[1127] = (short) 45;
		yycheck[1128] = (short) -1;
		yycheck[1129] = (short) -1;
		yycheck[1130] = (short) -1;
		yycheck[1131] = (short) -1;
		yycheck[1132] = (short) -1;
		yycheck[1133] = (short) 33;
		yycheck[1134] = (short) 34;
		yycheck[1135] = (short) -1;
		yycheck[1136] = (short) -1;
		yycheck[1137] = (short) -1;
		yycheck[1138] = (short) -1;
		yycheck[1139] = (short) 39;
		yycheck[1140] = (short) 40;
		yycheck[1141] = (short) 96;
		yycheck[1142] = (short) -1;
		yycheck[1143] = (short) -1;
		yycheck[1144] = (short) -1;
		yycheck[1145] = (short) 45;
		yycheck[1146] = (short) -1;
		yycheck[1147] = (short) -1;
		yycheck[1148] = (short) -1;
		yycheck[1149] = (short) 257;
		yycheck[1150] = (short) 258;
		yycheck[1151] = (short) 259;
		yycheck[1152] = (short) 260;
		yycheck[1153] = (short) 261;
		yycheck[1154] = (short) 262;
		yycheck[1155] = (short) -1;
		yycheck[1156] = (short) -1;
		yycheck[1157] = (short) 33;
		yycheck[1158] = (short) 34;
		yycheck[1159] = (short) -1;
		yycheck[1160] = (short) -1;
		yycheck[1161] = (short) -1;
		yycheck[1162] = (short) 62;
		yycheck[1163] = (short) 39;
		yycheck[1164] = (short) 40;
		yycheck[1165] = (short) 273;
		yycheck[1166] = (short) -1;
		yycheck[1167] = (short) -1;
		yycheck[1168] = (short) 123;
		yycheck[1169] = (short) 45;
		yycheck[1170] = (short) -1;
		yycheck[1171] = (short) -1;
		yycheck[1172] = (short) -1;
		yycheck[1173] = (short) -1;
		yycheck[1174] = (short) -1;
		yycheck[1175] = (short) 33;
		yycheck[1176] = (short) 34;
		yycheck[1177] = (short) -1;
		yycheck[1178] = (short) 96;
		yycheck[1179] = (short) -1;
		yycheck[1180] = (short) -1;
		yycheck[1181] = (short) 39;
		yycheck[1182] = (short) 40;
		yycheck[1183] = (short) -1;
		yycheck[1184] = (short) -1;
		yycheck[1185] = (short) 293;
		yycheck[1186] = (short) -1;
		yycheck[1187] = (short) 45;
		yycheck[1188] = (short) 257;
		yycheck[1189] = (short) 258;
		yycheck[1190] = (short) 259;
		yycheck[1191] = (short) 260;
		yycheck[1192] = (short) 261;
		yycheck[1193] = (short) 262;
		yycheck[1194] = (short) -1;
		yycheck[1195] = (short) -1;
		yycheck[1196] = (short) 96;
		yycheck[1197] = (short) 305;
		yycheck[1198] = (short) 306;
		yycheck[1199] = (short) -1;
		yycheck[1200] = (short) -1;
		yycheck[1201] = (short) -1;
		yycheck[1202] = (short) -1;
		yycheck[1203] = (short) 61;
		yycheck[1204] = (short) 273;
		yycheck[1205] = (short) 123;
		yycheck[1206] = (short) -1;
		yycheck[1207] = (short) 33;
		yycheck[1208] = (short) 34;
		yycheck[1209] = (short) -1;
		yycheck[1210] = (short) -1;
		yycheck[1211] = (short) -1;
		yycheck[1212] = (short) -1;
		yycheck[1213] = (short) 39;
		yycheck[1214] = (short) 40;
		yycheck[1215] = (short) -1;
		yycheck[1216] = (short) -1;
		yycheck[1217] = (short) -1;
		yycheck[1218] = (short) -1;
		yycheck[1219] = (short) 45;
		yycheck[1220] = (short) 96;
		yycheck[1221] = (short) -1;
		yycheck[1222] = (short) -1;
		yycheck[1223] = (short) 123;
		yycheck[1224] = (short) 293;
		yycheck[1225] = (short) -1;
		yycheck[1226] = (short) -1;
		yycheck[1227] = (short) -1;
		yycheck[1228] = (short) 257;
		yycheck[1229] = (short) 258;
		yycheck[1230] = (short) 259;
		yycheck[1231] = (short) 260;
		yycheck[1232] = (short) 261;
		yycheck[1233] = (short) 262;
		yycheck[1234] = (short) -1;
		yycheck[1235] = (short) -1;
		yycheck[1236] = (short) 305;
		yycheck[1237] = (short) 306;
		yycheck[1238] = (short) 96;
		yycheck[1239] = (short) -1;
		yycheck[1240] = (short) -1;
		yycheck[1241] = (short) -1;
		yycheck[1242] = (short) -1;
		yycheck[1243] = (short) -1;
		yycheck[1244] = (short) -1;
		yycheck[1245] = (short) -1;
		yycheck[1246] = (short) -1;
		yycheck[1247] = (short) 123;
		yycheck[1248] = (short) -1;
		yycheck[1249] = (short) -1;
		yycheck[1250] = (short) -1;
		yycheck[1251] = (short) -1;
		yycheck[1252] = (short) 257;
		yycheck[1253] = (short) 258;
		yycheck[1254] = (short) 259;
		yycheck[1255] = (short) 260;
		yycheck[1256] = (short) 261;
		yycheck[1257] = (short) 262;
		yycheck[1258] = (short) -1;
		yycheck[1259] = (short) -1;
		yycheck[1260] = (short) -1;
		yycheck[1261] = (short) -1;
		yycheck[1262] = (short) 33;
		yycheck[1263] = (short) 34;
		yycheck[1264] = (short) -1;
		yycheck[1265] = (short) 123;
		yycheck[1266] = (short) -1;
		yycheck[1267] = (short) -1;
		yycheck[1268] = (short) 39;
		yycheck[1269] = (short) 40;
		yycheck[1270] = (short) 96;
		yycheck[1271] = (short) -1;
		yycheck[1272] = (short) -1;
		yycheck[1273] = (short) -1;
		yycheck[1274] = (short) 45;
		yycheck[1275] = (short) -1;
		yycheck[1276] = (short) 305;
		yycheck[1277] = (short) 306;
		yycheck[1278] = (short) -1;
		yycheck[1279] = (short) -1;
		yycheck[1280] = (short) -1;
		yycheck[1281] = (short) -1;
		yycheck[1282] = (short) 33;
		yycheck[1283] = (short) 34;
		yycheck[1284] = (short) -1;
		yycheck[1285] = (short) -1;
		yycheck[1286] = (short) -1;
		yycheck[1287] = (short) -1;
		yycheck[1288] = (short) 39;
		yycheck[1289] = (short) 40;
		yycheck[1290] = (short) 41;
		yycheck[1291] = (short) -1;
		yycheck[1292] = (short) -1;
		yycheck[1293] = (short) -1;
		yycheck[1294] = (short) 45;
		yycheck[1295] = (short) -1;
		yycheck[1296] = (short) -1;
		yycheck[1297] = (short) 123;
		yycheck[1298] = (short) -1;
		yycheck[1299] = (short) -1;
		yycheck[1300] = (short) 305;
		yycheck[1301] = (short) 306;
		yycheck[1302] = (short) 257;
		yycheck[1303] = (short) 258;
		yycheck[1304] = (short) 259;
		yycheck[1305] = (short) 260;
		yycheck[1306] = (short) 261;
		yycheck[1307] = (short) 262;
		yycheck[1308] = (short) -1;
		yycheck[1309] = (short) -1;
		yycheck[1310] = (short) -1;
		yycheck[1311] = (short) -1;
		yycheck[1312] = (short) -1;
		yycheck[1313] = (short) -1;
		yycheck[1314] = (short) -1;
		yycheck[1315] = (short) -1;
		yycheck[1316] = (short) -1;
		yycheck[1317] = (short) 272;
		yycheck[1318] = (short) -1;
		yycheck[1319] = (short) -1;
		yycheck[1320] = (short) -1;
		yycheck[1321] = (short) -1;
		yycheck[1322] = (short) -1;
		yycheck[1323] = (short) -1;
		yycheck[1324] = (short) -1;
		yycheck[1325] = (short) 96;
		yycheck[1326] = (short) -1;
		yycheck[1327] = (short) -1;
		yycheck[1328] = (short) -1;
		yycheck[1329] = (short) -1;
		yycheck[1330] = (short) -1;
		yycheck[1331] = (short) -1;
		yycheck[1332] = (short) -1;
		yycheck[1333] = (short) -1;
		yycheck[1334] = (short) -1;
		yycheck[1335] = (short) -1;
		yycheck[1336] = (short) -1;
		yycheck[1337] = (short) -1;
		yycheck[1338] = (short) -1;
		yycheck[1339] = (short) 257;
		yycheck[1340] = (short) 258;
		yycheck[1341] = (short) 259;
		yycheck[1342] = (short) 260;
		yycheck[1343] = (short) 261;
		yycheck[1344] = (short) 262;
		yycheck[1345] = (short) 96;
		yycheck[1346] = (short) -1;
		yycheck[1347] = (short) -1;
		yycheck[1348] = (short) -1;
		yycheck[1349] = (short) -1;
		yycheck[1350] = (short) 305;
		yycheck[1351] = (short) 306;
		yycheck[1352] = (short) 123;
		yycheck[1353] = (short) -1;
		yycheck[1354] = (short) -1;
		yycheck[1355] = (short) -1;
		yycheck[1356] = (short) 274;
		yycheck[1357] = (short) 257;
		yycheck[1358] = (short) 258;
		yycheck[1359] = (short) 259;
		yycheck[1360] = (short) 260;
		yycheck[1361] = (short) 261;
		yycheck[1362] = (short) 262;
		yycheck[1363] = (short) -1;
		yycheck[1364] = (short) 33;
		yycheck[1365] = (short) 34;
		yycheck[1366] = (short) -1;
		yycheck[1367] = (short) -1;
		yycheck[1368] = (short) -1;
		yycheck[1369] = (short) -1;
		yycheck[1370] = (short) 39;
		yycheck[1371] = (short) 40;
		yycheck[1372] = (short) 123;
		yycheck[1373] = (short) 42;
		yycheck[1374] = (short) -1;
		yycheck[1375] = (short) -1;
		yycheck[1376] = (short) 45;
		yycheck[1377] = (short) -1;
		yycheck[1378] = (short) -1;
		yycheck[1379] = (short) -1;
		yycheck[1380] = (short) -1;
		yycheck[1381] = (short) 257;
		yycheck[1382] = (short) 258;
		yycheck[1383] = (short) 259;
		yycheck[1384] = (short) 260;
		yycheck[1385] = (short) 261;
		yycheck[1386] = (short) 262;
		yycheck[1387] = (short) 305;
		yycheck[1388] = (short) 306;
		yycheck[1389] = (short) -1;
		yycheck[1390] = (short) -1;
		yycheck[1391] = (short) -1;
		yycheck[1392] = (short) -1;
		yycheck[1393] = (short) -1;
		yycheck[1394] = (short) -1;
		yycheck[1395] = (short) -1;
		yycheck[1396] = (short) 272;
		yycheck[1397] = (short) -1;
		yycheck[1398] = (short) -1;
		yycheck[1399] = (short) 257;
		yycheck[1400] = (short) 258;
		yycheck[1401] = (short) 259;
		yycheck[1402] = (short) 260;
		yycheck[1403] = (short) 261;
		yycheck[1404] = (short) 262;
		yycheck[1405] = (short) 305;
		yycheck[1406] = (short) 306;
		yycheck[1407] = (short) -1;
		yycheck[1408] = (short) -1;
		yycheck[1409] = (short) -1;
		yycheck[1410] = (short) -1;
		yycheck[1411] = (short) -1;
		yycheck[1412] = (short) -1;
		yycheck[1413] = (short) -1;
		yycheck[1414] = (short) 33;
		yycheck[1415] = (short) 34;
		yycheck[1416] = (short) -1;
		yycheck[1417] = (short) -1;
		yycheck[1418] = (short) -1;
		yycheck[1419] = (short) -1;
		yycheck[1420] = (short) 39;
		yycheck[1421] = (short) 40;
		yycheck[1422] = (short) -1;
		yycheck[1423] = (short) -1;
		yycheck[1424] = (short) -1;
		yycheck[1425] = (short) -1;
		yycheck[1426] = (short) 45;
		yycheck[1427] = (short) 96;
		yycheck[1428] = (short) -1;
		yycheck[1429] = (short) 305;
		yycheck[1430] = (short) 306;
		yycheck[1431] = (short) 257;
		yycheck[1432] = (short) 258;
		yycheck[1433] = (short) 259;
		yycheck[1434] = (short) 260;
		yycheck[1435] = (short) 261;
		yycheck[1436] = (short) 262;
		yycheck[1437] = (short) 33;
		yycheck[1438] = (short) 34;
		yycheck[1439] = (short) -1;
		yycheck[1440] = (short) -1;
		yycheck[1441] = (short) -1;
		yycheck[1442] = (short) -1;
		yycheck[1443] = (short) 39;
		yycheck[1444] = (short) 40;
		yycheck[1445] = (short) -1;
		yycheck[1446] = (short) -1;
		yycheck[1447] = (short) 305;
		yycheck[1448] = (short) 306;
		yycheck[1449] = (short) 45;
		yycheck[1450] = (short) -1;
		yycheck[1451] = (short) -1;
		yycheck[1452] = (short) -1;
		yycheck[1453] = (short) -1;
		yycheck[1454] = (short) 123;
		yycheck[1455] = (short) -1;
		yycheck[1456] = (short) -1;
		yycheck[1457] = (short) -1;
		yycheck[1458] = (short) -1;
		yycheck[1459] = (short) -1;
		yycheck[1460] = (short) -1;
		yycheck[1461] = (short) 287;
		yycheck[1462] = (short) -1;
		yycheck[1463] = (short) -1;
		yycheck[1464] = (short) -1;
		yycheck[1465] = (short) -1;
		yycheck[1466] = (short) -1;
		yycheck[1467] = (short) -1;
		yycheck[1468] = (short) -1;
		yycheck[1469] = (short) -1;
		yycheck[1470] = (short) -1;
		yycheck[1471] = (short) -1;
		yycheck[1472] = (short) -1;
		yycheck[1473] = (short) -1;
		yycheck[1474] = (short) -1;
		yycheck[1475] = (short) -1;
		yycheck[1476] = (short) -1;
		yycheck[1477] = (short) 96;
		yycheck[1478] = (short) -1;
		yycheck[1479] = (short) 305;
		yycheck[1480] = (short) 306;
		yycheck[1481] = (short) -1;
		yycheck[1482] = (short) -1;
		yycheck[1483] = (short) -1;
		yycheck[1484] = (short) -1;
		yycheck[1485] = (short) -1;
		yycheck[1486] = (short) 257;
		yycheck[1487] = (short) 258;
		yycheck[1488] = (short) 259;
		yycheck[1489] = (short) 260;
		yycheck[1490] = (short) 261;
		yycheck[1491] = (short) 262;
		yycheck[1492] = (short) -1;
		yycheck[1493] = (short) -1;
		yycheck[1494] = (short) -1;
		yycheck[1495] = (short) -1;
		yycheck[1496] = (short) -1;
		yycheck[1497] = (short) -1;
		yycheck[1498] = (short) -1;
		yycheck[1499] = (short) -1;
		yycheck[1500] = (short) 96;
		yycheck[1501] = (short) 272;
		yycheck[1502] = (short) -1;
		yycheck[1503] = (short) -1;
		yycheck[1504] = (short) 123;
		yycheck[1505] = (short) -1;
		yycheck[1506] = (short) 257;
		yycheck[1507] = (short) 258;
		yycheck[1508] = (short) 259;
		yycheck[1509] = (short) 260;
		yycheck[1510] = (short) 261;
		yycheck[1511] = (short) 262;
		yycheck[1512] = (short) -1;
		yycheck[1513] = (short) -1;
		yycheck[1514] = (short) -1;
		yycheck[1515] = (short) -1;
		yycheck[1516] = (short) -1;
		yycheck[1517] = (short) -1;
		yycheck[1518] = (short) -1;
		yycheck[1519] = (short) -1;
		yycheck[1520] = (short) -1;
		yycheck[1521] = (short) -1;
		yycheck[1522] = (short) -1;
		yycheck[1523] = (short) -1;
		yycheck[1524] = (short) -1;
		yycheck[1525] = (short) -1;
		yycheck[1526] = (short) -1;
		yycheck[1527] = (short) 123;
		yycheck[1528] = (short) -1;
		yycheck[1529] = (short) -1;
		yycheck[1530] = (short) -1;
		yycheck[1531] = (short) -1;
		yycheck[1532] = (short) -1;
		yycheck[1533] = (short) -1;
		yycheck[1534] = (short) 305;
		yycheck[1535] = (short) 306;
		yycheck[1536] = (short) -1;
		yycheck[1537] = (short) -1;
		yycheck[1538] = (short) -1;
		yycheck[1539] = (short) -1;
		yycheck[1540] = (short) -1;
		yycheck[1541] = (short) -1;
		yycheck[1542] = (short) -1;
		yycheck[1543] = (short) -1;
		yycheck[1544] = (short) -1;
		yycheck[1545] = (short) -1;
		yycheck[1546] = (short) -1;
		yycheck[1547] = (short) -1;
		yycheck[1548] = (short) -1;
		yycheck[1549] = (short) -1;
		yycheck[1550] = (short) -1;
		yycheck[1551] = (short) -1;
		yycheck[1552] = (short) -1;
		yycheck[1553] = (short) -1;
		yycheck[1554] = (short) 305;
		yycheck[1555] = (short) 306;
		yycheck[1556] = (short) -1;
		yycheck[1557] = (short) -1;
		yycheck[1558] = (short) -1;
		yycheck[1559] = (short) -1;
		yycheck[1560] = (short) -1;
		yycheck[1561] = (short) -1;
		yycheck[1562] = (short) -1;
		yycheck[1563] = (short) -1;
		yycheck[1564] = (short) -1;
		yycheck[1565] = (short) -1;
		yycheck[1566] = (short) -1;
		yycheck[1567] = (short) -1;
		yycheck[1568] = (short) -1;
		yycheck[1569] = (short) -1;
		yycheck[1570] = (short) -1;
		yycheck[1571] = (short) -1;
		yycheck[1572] = (short) -1;
		yycheck[1573] = (short) -1;
		yycheck[1574] = (short) -1;
		yycheck[1575] = (short) -1;
		yycheck[1576] = (short) -1;
		yycheck[1577] = (short) -1;
		yycheck[1578] = (short) -1;
		yycheck[1579] = (short) -1;
		yycheck[1580] = (short) -1;
		yycheck[1581] = (short) -1;
		yycheck[1582] = (short) -1;
		yycheck[1583] = (short) -1;
		yycheck[1584] = (short) -1;
		yycheck[1585] = (short) -1;
		yycheck[1586] = (short) -1;
		yycheck[1587] = (short) -1;
		yycheck[1588] = (short) 257;
		yycheck[1589] = (short) 258;
		yycheck[1590] = (short) 259;
		yycheck[1591] = (short) 260;
		yycheck[1592] = (short) 261;
		yycheck[1593] = (short) 262;
		yycheck[1594] = (short) -1;
		yycheck[1595] = (short) -1;
		yycheck[1596] = (short) -1;
		yycheck[1597] = (short) -1;
		yycheck[1598] = (short) -1;
		yycheck[1599] = (short) -1;
		yycheck[1600] = (short) -1;
		yycheck[1601] = (short) -1;
		yycheck[1602] = (short) -1;
		yycheck[1603] = (short) -1;
		yycheck[1604] = (short) -1;
		yycheck[1605] = (short) -1;
		yycheck[1606] = (short) -1;
		yycheck[1607] = (short) -1;
		yycheck[1608] = (short) -1;
		yycheck[1609] = (short) -1;
		yycheck[1610] = (short) -1;
		yycheck[1611] = (short) -1;
		yycheck[1612] = (short) -1;
		yycheck[1613] = (short) -1;
		yycheck[1614] = (short) -1;
		yycheck[1615] = (short) -1;
		yycheck[1616] = (short) -1;
		yycheck[1617] = (short) -1;
		yycheck[1618] = (short) -1;
		yycheck[1619] = (short) -1;
		yycheck[1620] = (short) -1;
		yycheck[1621] = (short) -1;
		yycheck[1622] = (short) -1;
		yycheck[1623] = (short) -1;
		yycheck[1624] = (short) -1;
		yycheck[1625] = (short) -1;
		yycheck[1626] = (short) -1;
		yycheck[1627] = (short) -1;
		yycheck[1628] = (short) -1;
		yycheck[1629] = (short) -1;
		yycheck[1630] = (short) -1;
		yycheck[1631] = (short) -1;
		yycheck[1632] = (short) -1;
		yycheck[1633] = (short) -1;
		yycheck[1634] = (short) -1;
		yycheck[1635] = (short) -1;
		yycheck[1636] = (short) 305;
		yycheck[1637] = (short) 306;
		yycheck[1638] = (short) 257;
		yycheck[1639] = (short) 258;
		yycheck[1640] = (short) 259;
		yycheck[1641] = (short) 260;
		yycheck[1642] = (short) 261;
		yycheck[1643] = (short) 262;
		yycheck[1644] = (short) -1;
		yycheck[1645] = (short) -1;
		yycheck[1646] = (short) -1;
		yycheck[1647] = (short) -1;
		yycheck[1648] = (short) -1;
		yycheck[1649] = (short) -1;
		yycheck[1650] = (short) -1;
		yycheck[1651] = (short) -1;
		yycheck[1652] = (short) -1;
		yycheck[1653] = (short) -1;
		yycheck[1654] = (short) -1;
		yycheck[1655] = (short) -1;
		yycheck[1656] = (short) -1;
		yycheck[1657] = (short) -1;
		yycheck[1658] = (short) -1;
		yycheck[1659] = (short) -1;
		yycheck[1660] = (short) -1;
		yycheck[1661] = (short) 257;
		yycheck[1662] = (short) 258;
		yycheck[1663] = (short) 259;
		yycheck[1664] = (short) 260;
		yycheck[1665] = (short) 261;
		yycheck[1666] = (short) 262;
		yycheck[1667] = (short) -1;
		yycheck[1668] = (short) -1;
		yycheck[1669] = (short) -1;
		yycheck[1670] = (short) -1;
		yycheck[1671] = (short) -1;
		yycheck[1672] = (short) -1;
		yycheck[1673] = (short) -1;
		yycheck[1674] = (short) -1;
		yycheck[1675] = (short) -1;
		yycheck[1676] = (short) -1;
		yycheck[1677] = (short) -1;
		yycheck[1678] = (short) -1;
		yycheck[1679] = (short) -1;
		yycheck[1680] = (short) -1;
		yycheck[1681] = (short) -1;
		yycheck[1682] = (short) -1;
		yycheck[1683] = (short) -1;
		yycheck[1684] = (short) -1;
		yycheck[1685] = (short) -1;
		yycheck[1686] = (short) 305;
		yycheck[1687] = (short) 306;
		yycheck[1688] = (short) -1;
		yycheck[1689] = (short) -1;
		yycheck[1690] = (short) -1;
		yycheck[1691] = (short) -1;
		yycheck[1692] = (short) -1;
		yycheck[1693] = (short) -1;
		yycheck[1694] = (short) -1;
		yycheck[1695] = (short) -1;
		yycheck[1696] = (short) -1;
		yycheck[1697] = (short) -1;
		yycheck[1698] = (short) -1;
		yycheck[1699] = (short) -1;
		yycheck[1700] = (short) -1;
		yycheck[1701] = (short) -1;
		yycheck[1702] = (short) -1;
		yycheck[1703] = (short) -1;
		yycheck[1704] = (short) -1;
		yycheck[1705] = (short) -1;
		yycheck[1706] = (short) -1;
		yycheck[1707] = (short) -1;
		yycheck[1708] = (short) -1;
		yycheck[1709] = (short) 305;
		yycheck[1710] = (short) 306;
		// Published through the class name because the local array shadows the static field.
		DMLParser.yycheck = yycheck;
	}

    /**
     * 0 after a query (sql set), 1 after a DML statement (dml set). The other result
     * field is not cleared, so it can still hold an earlier parse's object.
     */
    private int compiledType = QUERY_TYPE;

    /**
     * Meaningful only after yyparse has reduced rule 1, 2 or 3; before that it reads the field's
     * initial QUERY_TYPE.
     */
    int getCompiledType() {
        return compiledType;
    }

    /**
     * Set only by rule 3 (result : all_query_exp_t).
     */
    private SQL sql = null;

    /**
     * Returns null until a parse on this instance has reduced rule 3.
     */
    SQL getSQL() {
        return sql;
    }

    /**
     * Set by rule 1 (CREATE TABLE with a column list) or rule 2 (every other statement).
     */
    private DML dml = null;

    /**
     * Returns null until a parse on this instance has reduced rule 1 or 2.
     */
    DML getDML() {
        return dml;
    }

    private boolean parsed = false;
    // '-' means the lexer is currently outside any quoted section
    private char quoteChar = '-';
    /**
     * The whole statement text with one trailing space added by the String constructors. The space
     * ends the last word, and it means that a backslash read by nextToken always has a following
     * character, so charAt(next + 1) stays in range.
     */
    private String currentToken;
    /**
     * Index in currentToken where the next nextToken call starts scanning. It is left on a
     * delimiter or closing quote that ended a word, so that character is returned by the following
     * call.
     */
    private int position = 0;
    /**
     * Loaded when each instance is built. nextToken compares every finished word against this
     * list, ignoring case.
     */
    private String functionNames[] = Catalog.getFuncHandlerList();
    /**
     * Text of the most recent word token, used in syntaxError's message. nextToken copies buffer
     * here at the start of each call; delimiters and quote marks leave buffer empty and so do not
     * replace it.
     */
    private String lastWord = "";
    /**
     * Characters of the word or quoted text being gathered. nextToken replaces it with a new
     * buffer at the start of each call.
     */
    private StringBuffer buffer = new StringBuffer();
    private Hashtable params = new Hashtable();


    /**
     * Always throws an SQLEngineException, so yyparse stops at the first token that has no action.
     * The message is built from lastWord and position, not from err.
     */
    private void syntaxError(String err) throws Exception {
        throw new SQLEngineException("Incorrect syntax near the word '" + lastWord + "' (position: " + position + "). See realized SQL specification in the driver documentation");
    }

    /**
     * The name is the STRCONST between '@' and '}' in the statement. A name that is not a key in
     * params raises an SQLEngineException that names it.
     */
    private Value getParameter(String param) throws Exception {
        if (params.containsKey(param)) {
            return (Value) params.get(param);
        }
        throw new SQLEngineException("Parameter '" + param+"' not found");
    }

    /**
     * Upper-cases the word before the lookup because keys are stored in upper case. Returns -1 for
     * a word that is not a keyword, which tells nextToken to go on to number parsing.
     */
    private static int keywordToken(String token) {
        Integer integer = (Integer) keywords.get(token.toUpperCase());
        return (integer != null) ? integer.intValue() : -1;
    }

    /**
     * Scans currentToken from position and returns one token code: a quote or delimiter character
     * as its char value, AFUNC, a keyword code, a numeric constant code or STRCONST, or 0 when the
     * text runs out. Words, numbers and quoted text are left in yylval, and quoteChar carries from
     * one call to the next whether scanning is inside quotes.
     */
    private int nextToken() {

        // Whitespace only separates words; it is skipped and never returned.
        char whitespace[] = new char[]{' ', '\t', '\n', '\r'};
        // Each delimiter both ends a word and comes back as its own token. Multi-character
        // operators are split: >= arrives as '>' then '=', <> as '<' then '>', and -> as '-' then
        // '>'. The grammar joins them back in rules 88 to 90 and 161 to 163.
        char delimiters[] = new char[]{',', '(', ')', '+', '-', '*', '/', '"', '>', '<', '=', '\'', '.', '{', '}', '@', '!'};
        boolean space;
        boolean delimiter;
        boolean function;
        // Saves the word from the previous call before buffer is replaced. An empty buffer, left
        // by a delimiter or a quote, leaves lastWord as it was.
        if (buffer.length() != 0) {
            lastWord = buffer.toString();
        }
        buffer = new StringBuffer();
        // Each iteration either appends to buffer and continues, or ends the token and returns;
        // falling out of the loop means the text is used up.
        for (int next = position; next < currentToken.length(); next++) {
            char token = currentToken.charAt(next);
            // Backslash escapes work both inside and outside quotes. A backslash before a double
            // quote, single quote or backslash adds that second character, and the escaped
            // character is never treated as a quote, so a single quote can sit inside
            // single-quoted text. A backslash before any other letter than n, r or t is kept as an
            // ordinary character.
            if (token == '\\' && (currentToken.charAt(next + 1) == '"' || currentToken.charAt(next + 1) == '\'' || currentToken.charAt(next + 1) == '\\')) {
                buffer.append(currentToken.charAt(next + 1));
                next++;
                continue;
            } else if (token == '\\' && currentToken.charAt(next + 1) == 'n') {
                // Backslash followed by n, r or t adds a newline, carriage return or tab and skips
                // both source characters.
                buffer.append('\n');
                next++;
                continue;
            } else if (token == '\\' && currentToken.charAt(next + 1) == 'r') {
                buffer.append('\r');
                next++;
                continue;
            } else if (token == '\\' && currentToken.charAt(next + 1) == 't') {
                buffer.append('\t');
                next++;
                continue;
            }
            // The four quote characters are handled here, before the delimiter test. A quote of a
            // different kind from quoteChar falls through and is kept as text, so a single quote
            // inside double-quoted text stays part of the string.
            if (token == '"' || token == '\'' || token == '!' || token == '`') {
                // Opening quote: remember it and return the quote character itself, since the
                // grammar spells strings as quote, STRCONST, quote.
                if (quoteChar == '-') {
                    quoteChar = token;
                    position = next + 1;
                    return token;
                } else if (quoteChar == token) {
                    // Closing quote with nothing gathered: leave quoted mode and return the quote.
                    // This is also the second visit after a STRCONST, and it makes an empty pair
                    // '' come back as two quote tokens, matched by rule 187.
                    if (buffer.length() == 0) {
                        quoteChar = '-';
                        position = next + 1;
                        return token;
                    } else {
                        // Closing quote after text: return the text as STRCONST but leave position
                        // on the quote, so the next call sees it again with an empty buffer and
                        // returns it. Worked case: 'abc' yields 39, then STRCONST with abc, then
                        // 39.
                        yylval = new DMLParserVal(buffer.toString());
                        position = next;
                        return STRCONST;
                    }
                }
            }
            // Outside quotes each character is classified below; inside quotes (the else branch)
            // it is appended as it is, spaces and delimiters included.
            if (quoteChar == '-') {
                // A dot right after an all-digit word is kept, so 3.14 lexes as one word while
                // t.col splits at the dot because t is not a number. 1.2 does not parse as a long,
                // so in 1.2.3 the second dot ends the word.
                if (token == '.' && buffer.length() > 0) {
                    try {
                        Long.parseLong(buffer.toString());
                        buffer.append(token);
                        continue;
                    } catch (NumberFormatException f) {
                    }
                }
                // The flags are recomputed for every character.
                space = false;
                delimiter = false;
                function = false;
                for (int i = 0; i < whitespace.length; i++) {
                    if (token == whitespace[i]) {
                        space = true;
                    }
                }
                if (!space) {
                    for (int i = 0; i < delimiters.length; i++) {
                        if (token == delimiters[i]) {
                            delimiter = true;
                        }
                    }
                }
                // Ordinary characters join the word and scanning continues.
                if (!space && !delimiter) {
                    buffer = buffer.append(token);
                    continue;
                } else if (space) {
                    // Whitespace moves position past itself. With an empty buffer nothing is
                    // returned and the loop goes on, so runs of spaces are skipped.
                    position = next + 1;
                } else {
                    // A delimiter leaves position on itself, so it is returned by this call when
                    // buffer is empty, or by the next call when it has just ended a word.
                    position = next;
                }
            } else {
                buffer.append(token);
                continue;
            }

            // A non-empty buffer is finished here and classified in a fixed order: function name,
            // keyword, int, long, double, and otherwise plain text.
            if (buffer.length() != 0) {

                // Every name is compared ignoring case, so a column or table whose name equals a
                // function name also comes back as AFUNC.
                for (int i = 0; i < functionNames.length; i++) {
                    if (buffer.toString().equalsIgnoreCase(functionNames[i])) {
                        function = true;
                    }
                }
                // yylval keeps the word as written, and rules 157 to 160 pass that text to the
                // Catalog lookups.
                if (function) {
                    yylval = new DMLParserVal(buffer.toString());
                    return AFUNC;
                } else {
                    // Keywords return their code without touching yylval.
                    int key_token = keywordToken(buffer.toString());
                    if (key_token != -1) {
                        return key_token;
                    } else {
                        // Number parsing tries the narrowest type first: 42 gives INTCONST,
                        // 2147483648 overflows int and gives LONGCONST, 1.5 gives DOUBLECONST, and
                        // anything else is STRCONST text.
                        int tk = -1;
                        try {
                            yylval = new DMLParserVal(Integer.parseInt(buffer.toString()));
                            tk = INTCONST;
                        } catch (Exception f) {
                            try {
                                yylval = new DMLParserVal(Long.parseLong(buffer.toString()));
                                tk = LONGCONST;
                            } catch (Exception g) {
                                try {
                                    // Double.parseDouble also accepts forms such as 1e3, NaN and
                                    // Infinity, so those words come back as DOUBLECONST rather
                                    // than as names.
                                    yylval = new DMLParserVal(Double.parseDouble(buffer.toString()));
                                    tk = DOUBLECONST;
                                } catch (Exception h) {
                                    yylval = new DMLParserVal(buffer.toString());
                                    tk = STRCONST;
                                }
                            }
                        }
                        return tk;
                    }
                }
            }
            // Reached with an empty buffer: return the delimiter character and step past it.
            if (delimiter) {
                position = next + 1;
                return token;
            }
        }
        // End of input. Once position has reached the end, every later call returns 0 at once.
        return 0;
    }

    public DMLParser(String sql) {
        currentToken = sql + " ";
    }

    public DMLParser(String sql, Hashtable hash) {
        currentToken = sql + " ";
        params = hash;
    }

    public static void main(String args[]) {
    }

    /**
     * Names a token for debug output: negative codes print as end-of-file, and codes past
     * YYMAXTOKEN or without a name print as illegal-symbol.
     */
    void yylexdebug(int state, int ch) {
        String s = null;
        if (ch < 0) ch = 0;
        if (ch <= YYMAXTOKEN) //check index bounds
            s = yyname[ch];
        if (s == null)
            s = "illegal-symbol";
        debug("state " + state + ", reading " + ch + " (" + s + ")");
    }

    /**
     * Returns 0 when a statement has been reduced and the next token is end of input. A syntax
     * error throws from syntaxError, and failures inside actions, such as an unknown parameter,
     * class or function or unparsable date text, propagate as exceptions. Trace for DROP TABLE t:
     * state 0 shifts DROP to 5 and TABLE to 29, more steps build table_with_schema, rule 12
     * reduces to operation and goes to state 10, rule 2 reduces to result, and state 8 accepts at
     * end of input.
     */
    int yyparse() throws Exception {
	// Only the stacks are reset; position, quoteChar and buffer keep their values, so a second
	// call continues from where the first one stopped.
	this.init_stacks();
	yynerrs = 0;
	yyerrflag = 0;
	// -1 marks that no lookahead is held yet.
	yychar = -1;
	yystate = 0;
	// State 0 and the fresh yylval go on first so both stacks start at the same depth.
	state_push(yystate);
	val_push(yylval);
	while (true) {
	    // Becomes true after a reduce lookup succeeds and false after a shift; it decides whether
	    // the code after this inner loop runs a reduction or goes back for the next step.
	    boolean doaction = true;
	    for (;;) {
		// A default reduction needs no lookahead, which is why the token is fetched only after
		// this test.
		yyn = yydefred[yystate];
		if (yyn != 0) {
		    break;
		}
		// Fetch only when the previous token has been consumed; a negative code is treated as end
		// of input.
		if (yychar < 0) {
		    if (yychar < 0) {
			if ((yychar = nextToken()) < 0) {
			    yychar = 0;
			}
		    }
		}
		// 1710 is the last index of the parse tables
		if ((yyn = yysindex[yystate]) != 0
			&& (yyn += yychar) >= 0 && yyn <= YYTABLESIZE
			&& yycheck[yyn] == yychar) {
		    // Shift: the table gives the next state. The current yylval is pushed beside it; for
		    // keywords and delimiters that is the value of the last word the lexer produced.
		    yystate = yytable[yyn];
		    state_push(yystate);
		    val_push(yylval);
		    // Marks the lookahead consumed so the next step reads a new token.
		    yychar = -1;
		    // Each clean shift during recovery brings the parser one step nearer to normal error
		    // reporting.
		    if (yyerrflag > 0) {
			--yyerrflag;
		    }
		    doaction = false;
		    break;
		}
		// Reduce on lookahead: same index scheme as the shift test, but the yytable entry is a
		// rule number. The lookahead stays in yychar for the steps after the reduction.
		if ((yyn = yyrindex[yystate]) != 0
			&& (yyn += yychar) >= 0 && yyn <= YYTABLESIZE
			&& yycheck[yyn] == yychar) {

		    // yyn now holds the rule number that the switch below dispatches on.
		    yyn = yytable[yyn];

		    doaction = true;

		    break;
		}
		// Neither a shift nor a reduction: a syntax error. syntaxError throws, so the parse ends
		// here with the last word and position in the message.
		if (yyerrflag == 0) {
		    syntaxError("syntax error");
		    ++yynerrs;
		}
		// Recovery path: pops states until one can shift the error token, then resumes from it
		// with yyerrflag at 3.
		if (yyerrflag < 3) {
		    yyerrflag = 3;
		    for (;;) {
			// An empty stack means no state on it accepts the error token.
			if (stateptr < 0) {
			    syntaxError("stack underflow. aborting...");
			    return 1;
			}
			// 256 is the error token
			if ((yyn = yysindex[state_peek(0)]) != 0
				&& (yyn += YYERRCODE) >= 0 && yyn <= YYTABLESIZE
				&& yycheck[yyn] == YYERRCODE) {
			    // The error token shifts into the state found, with the current yylval as its
			    // value.
			    yystate = yytable[yyn];
			    state_push(yystate);
			    val_push(yylval);
			    doaction = false;
			    break;
			}
			if (stateptr < 0) {
			    syntaxError("Stack underflow. aborting...");
			    return 1;
			}
			// Discard the top state and its value, then try the state below.
			state_pop();
			val_pop();
		    }
		} else {
		    // Already recovering: end of input gives up and returns 1, and any other token is
		    // thrown away so the next one can be tried.
		    if (yychar == 0) {
			return 1;
		    }
		    yychar = -1;
		}
	    }
	    // After a shift there is no action to run, so the loop restarts from the new state.
	    if (!doaction) {
		continue;
	    }
	    // perform reduction

	    yym = yylen[yyn];
	    // With yym = 0 (an empty rule) yyval keeps the object from the previous reduction, so each
	    // empty rule that has a case here (20, 23, 32, 44, 60, 66, 69, 71, 99, 101, 103, 129, 132)
	    // builds a fresh value.
	    if (yym > 0) {
		// Default result is the first right-side symbol, the very object on the stack. A rule with
		// no case passes that value up, and a case that writes yyval.obj changes that stacked
		// object itself.
		yyval = val_peek(yym - 1);
	    }
	    // Each case number is a rule number from yyrule. For a rule of n symbols, symbol i is
	    // val_peek(n - i): in rule 4 (INSERT INTO table '(' column_list ')' VALUES '('
	    // func_list_with_null ')', n = 10) the table name is val_peek(7), the column list
	    // val_peek(5) and the value list val_peek(1).
	    switch (yyn) {
	    // result : base_table_def. A CREATE TABLE with a column list counts as a DML result.
	    case 1:
		dml = (DML) (val_peek(0).obj);
		compiledType = UPDATE_TYPE;

		break;

	    // result : operation, covering every statement of rules 4 to 19.
	    case 2:
		dml = (DML) (val_peek(0).obj);
		compiledType = UPDATE_TYPE;

		break;

	    // result : all_query_exp_t; a select, with or without unions and ORDER BY, is kept in sql.
	    case 3:
		sql = (SQL) (val_peek(0).obj);
		compiledType = QUERY_TYPE;
		break;

	    case 4:
		// List rules pass a single element up unwrapped and build a Columns or Vector only when a
		// second element arrives (rules 146 and 151). So both the column list and the value list
		// may arrive as a bare Column or Func and are wrapped into one-element collections here.
		Object tempObject = val_peek(5).obj;
		Columns columns = null;
		if (tempObject instanceof Columns)
		    columns = (Columns) tempObject;
		else {
		    columns = new Columns();
		    columns.add((Column) (tempObject));
		}
		tempObject = val_peek(1).obj;
		Vector vCondition = null;
		if (tempObject instanceof Vector)
		    vCondition = (Vector) tempObject;
		else {
		    vCondition = new Vector();
		    vCondition.add(tempObject);
		}
		// The InsertDML is written into the value object that yyval points at, the stacked value
		// of the INSERT token.
		yyval.obj = new InsertDML(columns, vCondition, val_peek(7).sval);

		break;

	    // Same offsets as rule 4: the extra schema and '.' symbols come before the table name and
	    // the rule has two more symbols in total, so the table name is still val_peek(7) and the
	    // lists are still val_peek(5) and val_peek(1).
	    case 5:
		tempObject = val_peek(5).obj;
		columns = null;
		if (tempObject instanceof Columns)
		    columns = (Columns) tempObject;
		else {
		    columns = new Columns();
		    columns.add((Column) (tempObject));
		}
		tempObject = val_peek(1).obj;
		vCondition = null;
		if (tempObject instanceof Vector)
		    vCondition = (Vector) tempObject;
		else {
		    vCondition = new Vector();
		    vCondition.add(tempObject);
		}
		yyval.obj = new InsertDML(columns, vCondition, val_peek(7).sval);

		break;

	    // INSERT INTO name VALUES (...) with no column list: the name is symbol 3 of 7, so
	    // val_peek(4), and the values are val_peek(1).
	    case 6:
		tempObject = val_peek(1).obj;
		vCondition = null;
		if (tempObject instanceof Vector)
		    vCondition = (Vector) tempObject;
		else {
		    vCondition = new Vector();
		    vCondition.add(tempObject);
		}
		yyval.obj = new InsertDML(vCondition, val_peek(4).sval);

		break;

	    // INSERT INTO name followed by a query: the query is on top and the name right under it.
	    case 7:
		yyval = new DMLParserVal(new InsertQueryDML(
			(SQL) val_peek(0).obj, val_peek(1).sval));

		break;

	    // Column list followed by a query: the column list is symbol 5 of 7, so val_peek(2), and
	    // the table name is symbol 3, val_peek(4).
	    case 8:
		tempObject = val_peek(2).obj;
		columns = null;
		if (tempObject instanceof Columns)
		    columns = (Columns) tempObject;
		else {
		    columns = new Columns();
		    columns.add((Column) (tempObject));
		}
		yyval = new DMLParserVal(new InsertQueryDML(columns, (SQL) val_peek(0).obj,
			val_peek(4).sval));

		break;

	    // Schema-qualified form of rule 8; the table name is symbol 5 of 9, which again gives
	    // val_peek(4).
	    case 9:
		tempObject = val_peek(2).obj;
		columns = null;
		if (tempObject instanceof Columns)
		    columns = (Columns) tempObject;
		else {
		    columns = new Columns();
		    columns.add((Column) (tempObject));
		}
		yyval = new DMLParserVal(new InsertQueryDML(columns, (SQL) val_peek(0).obj,
			val_peek(4).sval));

		break;

	    // UPDATE name alias SET list where: a single assignment arrives as a bare Set from rule 52
	    // and is wrapped, while two or more arrive as the Vector built by rule 51.
	    case 10:
		Vector vSet = new Vector();
		if (val_peek(1).obj instanceof Set)
		    vSet.add(val_peek(1).obj);
		else
		    vSet = (Vector) val_peek(1).obj;
		// Table name and alias are symbols 2 and 3 of 6; the where clause is on top.
		yyval.obj = new UpdateDML(vSet, (Vector) (val_peek(0).obj),
			val_peek(4).sval, val_peek(3).sval);

		break;

	    // DELETE FROM name alias where: name val_peek(2), alias val_peek(1), where on top.
	    case 11:
		yyval.obj = new DeleteDML((Vector) val_peek(0).obj, val_peek(2).sval, val_peek(1).sval);

		break;

	    // DROP TABLE name: the name is the top value.
	    case 12:
		yyval.obj = new DropTableDML(val_peek(0).sval);

		break;

	    // DROP TABLE name FROM CACHE: the name is symbol 3 of 5.
	    case 13:
		yyval.obj = new DropTableDMLFromCache(val_peek(2).sval);

		break;

	    // DROP HASH INDEX with the index name as the STRCONST on top.
	    case 14:
		yyval = new DMLParserVal(new DropHashIndexDML(
			val_peek(0).sval));

		break;

	    // CREATE TABLE name AS query: name val_peek(2), query on top.
	    case 15:
		yyval = new DMLParserVal(new CreateTableFromQueryDML(
			val_peek(2).sval, (SQL) val_peek(0).obj));

		break;

	    // CREATE HASH INDEX idx ON table (cols): index name val_peek(5), table val_peek(3), column
	    // list val_peek(1), with one column wrapped as in rule 4.
	    case 16:
		tempObject = val_peek(1).obj;
		columns = null;
		if (tempObject instanceof Columns)
		    columns = (Columns) tempObject;
		else {
		    columns = new Columns();
		    columns.add((Column) (tempObject));
		}
		yyval = new DMLParserVal(new CreateHashIndexDML(
			val_peek(5).sval, val_peek(3).sval, columns));

		break;

	    // CREATE TABLE name USING SPECIFICATION: the name is symbol 3 of 5.
	    case 17:
		yyval = new DMLParserVal(new CreateXMLTableUsingSpecDML(val_peek(2).sval));

		break;

	    // SAVE (query) AS file USING SPECIFICATION spec: query val_peek(3), file val_peek(1), spec
	    // name on top.
	    case 18:
		SaveXMLTableFromQueryDML sq = new SaveXMLTableFromQueryDML(
			(SQL) val_peek(3).obj, val_peek(1).sval, val_peek(0).sval);

		yyval = new DMLParserVal(sq);

		break;

	    // SAVE TABLE name with optional AS file and USING SPECIFICATION parts; an absent part is
	    // the value built from null by rule 20 or 23.
	    case 19:
		SaveXMLTableDML s = new SaveXMLTableDML(val_peek(2).sval);
		s.setSavePath(val_peek(1).sval);
		s.setTableSpecName(val_peek(0).sval);
		yyval = new DMLParserVal(s);

		break;

	    // Empty as_file_opt: a value built from null stands in for the file name.
	    case 20:
		yyval = new DMLParserVal(null);

		break;

	    // as_file : AS file keeps only the file name text.
	    case 22:
		yyval = new DMLParserVal(val_peek(0).sval);

		break;

	    // Empty using_table_spec_opt: a value built from null stands in for the spec name.
	    case 23:
		yyval = new DMLParserVal(null);

		break;

	    // USING SPECIFICATION table keeps only the table name text.
	    case 25:
		yyval = new DMLParserVal(val_peek(0).sval);

		break;

	    // joined_table_list join_type table_source ON join_condition_list. A single condition
	    // arrives as a bare CondElem (rule 37 has no case) and is wrapped. The join type and
	    // condition go on the table being joined in, and tables collect left to right: a JOIN b ON
	    // .. JOIN c ON .. first gives [a, b], then [a, b, c].
	    case 27:
		tempObject = val_peek(0).obj;
		JoinCond joinCond = null;
		if (tempObject instanceof JoinCond)
		    joinCond = (JoinCond) tempObject;
		else {
		    joinCond = new JoinCond();
		    joinCond.add((CondElem) (tempObject));
		}
		// join_type (rule 31) has no case, so it carries opt_join_predict's value up, and the
		// JoinCond constant from rules 32 to 36 is read back through ival.
		joinCond.setJoinType(val_peek(3).ival);
		TableDescr tTable = (TableDescr) val_peek(2).obj;
		tTable.setJoinCond(joinCond);
		// The first table arrives bare from rules 28 to 30; after one join it is already the
		// Vector this case returned.
		tempObject = val_peek(4).obj;
		vCondition = new Vector();
		if (tempObject instanceof TableDescr)
		    vCondition.add((TableDescr) tempObject);
		else {
		    vCondition = (Vector) tempObject;
		}
		vCondition.add(tTable);
		yyval = new DMLParserVal(vCondition);

		break;

	    // Table name with an optional alias; the alias text may come from the null value of rule
	    // 44.
	    case 28:
		TableDescr tabledescr = new TableDescr(val_peek(1).sval, val_peek(0).sval);
		yyval = new DMLParserVal(tabledescr);

		break;

	    // A table-valued call name(args) with an optional alias; one argument arrives bare and is
	    // wrapped.
	    case 29:
		tempObject = val_peek(2).obj;
		vCondition = null;
		if (tempObject instanceof Vector)
		    vCondition = (Vector) tempObject;
		else {
		    vCondition = new Vector();
		    vCondition.add(tempObject);
		}
		TableDescr tableDescr = new TableDescr(val_peek(4).sval, vCondition,
			val_peek(0).sval);

		yyval = new DMLParserVal(tableDescr);

		break;

	    // A parenthesized query used as a table; rule 65 has already wrapped it in a SubqueryFunc.
	    case 30:
		TableDescr temp = new TableDescr((SubqueryFunc) val_peek(1).obj,
			val_peek(0).sval);
		yyval = new DMLParserVal(temp);

		break;

	    // Empty opt_join_predict: a plain JOIN is an inner join, the same as INNER JOIN in rule
	    // 33.
	    case 32:
		yyval = new DMLParserVal(JoinCond.INNER_JOIN);

		break;

	    case 33:
		yyval = new DMLParserVal(JoinCond.INNER_JOIN);

		break;

	    // FULL, RIGHT and LEFT each need OUTER after them.
	    case 34:
		yyval = new DMLParserVal(JoinCond.FULL_OUTER_JOIN);

		break;

	    case 35:
		yyval = new DMLParserVal(JoinCond.RIGHT_OUTER_JOIN);

		break;

	    case 36:
		yyval = new DMLParserVal(JoinCond.LEFT_OUTER_JOIN);

		break;

	    // join_condition_list AND join_condition. A CondElem on the left means this is the second
	    // condition, so a new JoinCond takes both; otherwise the existing JoinCond is extended in
	    // place.
	    case 38:
		CondElem e = (CondElem) val_peek(0).obj;
		tempObject = val_peek(2).obj;
		JoinCond joincond = new JoinCond();
		if (tempObject instanceof CondElem) {
		    joincond.add((CondElem) tempObject);
		    joincond.add(e);
		} else {
		    joincond = (JoinCond) tempObject;
		    joincond.add(e);
		}
		yyval = new DMLParserVal(joincond);

		break;

	    // join_condition : full_column '=' full_column is the only form, so ON conditions are
	    // pairs of columns compared for equality.
	    case 39:
		CondElem condelem = new CondElem((Column) val_peek(2).obj,
			(Column) val_peek(0).obj);
		yyval = new DMLParserVal(condelem);

		break;

	    // Empty as_alias_opt: a value built from null, which rule 124 tests through sval.
	    case 44:
		yyval = new DMLParserVal(null);

		break;

	    // as_option alias keeps only the alias text; AS itself is optional (rules 42 and 43).
	    case 45:
		yyval = new DMLParserVal(val_peek(0).sval);

		break;

	    // schema '.' all_string: only the part after the dot is kept as the name.
	    case 49:
		yyval = new DMLParserVal(val_peek(0).sval);

		break;

	    // set_list ',' set_element: a Vector starts at the second assignment and is extended in
	    // place after that.
	    case 51:
		Set s1 = (Set) val_peek(0).obj;
		tempObject = val_peek(2).obj;
		vSet = new Vector();
		if (tempObject instanceof Set) {
		    vSet.add((Set) tempObject);
		    vSet.add(s1);
		} else {
		    vSet = (Vector) tempObject;
		    vSet.add(s1);
		}
		yyval = new DMLParserVal(vSet);

		break;

	    // column = value, where the value may be NULL (NullFunc from rule 153).
	    case 52:
		s1 = new Set((Column) val_peek(2).obj, (Func) val_peek(0).obj);
		yyval = new DMLParserVal(s1);

		break;

	    // query_t sort: ORDER BY is attached directly to the single query.
	    case 53:
		SQL temp_sql = (SQL) val_peek(1).obj;
		tempObject = val_peek(0).obj;
		// Sort items are attached only when the sort value's obj is not null.
		if (tempObject != null)
		    temp_sql.setSortConditions((SortItems) tempObject);

		yyval = new DMLParserVal(temp_sql);

		break;

	    // query_exp_t sort: a union with ORDER BY is wrapped in SQLExprSort; without one, the
	    // union value passes up unchanged.
	    case 54:
		tempObject = val_peek(0).obj;

		if (tempObject != null)
		    yyval = new DMLParserVal(new SQLExprSort(
			    (SQL) val_peek(1).obj, (SortItems) tempObject));
		else
		    yyval = val_peek(1);

		break;

	    // query_t UNION query_t starts a chain that rules 57 and 58 extend on the left, so A UNION
	    // B UNION ALL C becomes SQLExpr(SQLExpr(A, B, UNION_OPER), C, UNION_ALL_OPER).
	    case 55:
		SQLExpr sqlexpr1 = new SQLExpr((SQL) val_peek(2).obj, (SQL) val_peek(0).obj,
			SQLExpr.UNION_OPER);
		yyval = new DMLParserVal(sqlexpr1);

		break;

	    // UNION ALL has four symbols, so the left query is val_peek(3).
	    case 56:
		sqlexpr1 = new SQLExpr((SQL) val_peek(3).obj, (SQL) val_peek(0).obj, SQLExpr.UNION_ALL_OPER);
		yyval = new DMLParserVal(sqlexpr1);

		break;

	    case 57:
		sqlexpr1 = new SQLExpr((SQL) val_peek(2).obj, (SQL) val_peek(0).obj, SQLExpr.UNION_OPER);
		yyval = new DMLParserVal(sqlexpr1);

		break;

	    case 58:
		sqlexpr1 = new SQLExpr((SQL) val_peek(3).obj, (SQL) val_peek(0).obj, SQLExpr.UNION_ALL_OPER);
		yyval = new DMLParserVal(sqlexpr1);

		break;

	    // SELECT top distinct func_list FROM joined_table_list where group having, nine symbols:
	    // top val_peek(7), distinct val_peek(6), select list val_peek(5), tables val_peek(3),
	    // where val_peek(2), group val_peek(1) and having on top.
	    case 59:
		vCondition = new Vector();

		boolean isDistinct = false;
		Object columnConditions = val_peek(5).getObject();
		// bval is true only after DISTINCT (rule 68); no keyword or ALL gives false (rules 66 and
		// 67).
		isDistinct = val_peek(6).bval;

		Object tables = val_peek(3).obj;

		// Each setter below runs only for a non-null object. A where or having clause arrives as a
		// one-element Vector (rules 72 and 70), and a group clause as an ArrayList (rule 102).
		Object whereConditions = val_peek(2).getObject();
		Object groupConditions = val_peek(1).getObject();
		Object havingConditions = val_peek(0).getObject();

		// One select item arrives as a bare Func and is wrapped; two or more come as the Vector
		// from rules 120 and 121.
		if (columnConditions instanceof Func)
		    vCondition.add(columnConditions);
		else
		    vCondition = (Vector) columnConditions;

		SQL resultingSQL = new SQL();

		if (whereConditions != null)
		    resultingSQL.setWhereConditions((Vector) whereConditions);

		if (havingConditions != null)
		    resultingSQL.setHavingConditions((Vector) havingConditions);

		if (groupConditions != null)
		    resultingSQL
			    .setGroupConditions((ArrayList) groupConditions);

		resultingSQL.setDistinctOption(isDistinct);

		resultingSQL.setProjectConditions(vCondition);

		Vector vtables = null;
		// One table arrives as a bare TableDescr from rules 28 to 30; joins arrive as the Vector
		// from rule 27.
		if (tables instanceof Vector) {
		    vtables = (Vector) tables;
		} else {
		    vtables = new Vector();
		    vtables.add(tables);
		}

		resultingSQL.setTables(vtables);

		// set limitation number of rows
		resultingSQL.setMaxRowsLimitation((MaxRowsLimitation) (val_peek(7)
			.getObject()));

		yyval = new DMLParserVal(resultingSQL);

		break;

	    // No TOP: a MaxRowsLimitation built with no arguments, so rule 59 always has one to set.
	    case 60:
		yyval = new DMLParserVal(new MaxRowsLimitation());

		break;

	    // TOP n, with n taken from the INTCONST.
	    case 61:
		yyval = new DMLParserVal(new MaxRowsLimitation(
			val_peek(0).ival));

		break;

	    // TOP n PERCENT: n is val_peek(1), and 1 is passed as the second argument.
	    case 62:
		yyval = new DMLParserVal(new MaxRowsLimitation(
			val_peek(1).ival, 1));

		break;

	    // ( query ) becomes a SubqueryFunc, used as a table source, a comparison operand or the
	    // target of IN.
	    case 65:
		SQL subqueryFormula = (SQL) val_peek(1).obj;

		yyval = new DMLParserVal(new SubqueryFunc(subqueryFormula));

		break;

	    // Empty distinct gives false, like ALL.
	    case 66:
		yyval = new DMLParserVal(false);

		break;

	    case 67:
		yyval = new DMLParserVal(false);

		break;

	    // DISTINCT gives true.
	    case 68:
		yyval = new DMLParserVal(true);

		break;

	    // Empty having builds a boolean value, not a Vector.
	    case 69:
		yyval = new DMLParserVal(true);

		break;

	    // HAVING search_condition: the condition goes into a one-element Vector.
	    case 70:
		tempObject = val_peek(0).obj;
		Vector tmp = new Vector();
		tmp.add(tempObject);
		yyval = new DMLParserVal(tmp);

		break;

	    // Empty where builds a boolean value, not a Vector.
	    case 71:
		yyval = new DMLParserVal(true);

		break;

	    // WHERE search_condition, wrapped into a one-element Vector like HAVING.
	    case 72:
		tempObject = val_peek(0).obj;
		tmp = new Vector();
		tmp.add(tempObject);
		yyval = new DMLParserVal(tmp);

		break;

	    // OR: a RingCond starts from the left condition and adds the right one with BOOL_OR. How
	    // mixed AND and OR group is decided by the parse tables, not by these actions.
	    case 74:
		Cond condOr1 = (Cond) val_peek(2).obj;
		Cond condOr2 = (Cond) val_peek(0).obj;
		RingCond or = new RingCond(condOr1);
		or.addBoolCondition(condOr2, Cond.BOOL_OR);
		yyval = new DMLParserVal(or);

		break;

	    // AND: same shape as OR with BOOL_AND.
	    case 75:
		Cond condAnd1 = (Cond) val_peek(2).obj;
		Cond condAnd2 = (Cond) val_peek(0).obj;
		RingCond and = new RingCond(condAnd1);
		and.addBoolCondition(condAnd2, Cond.BOOL_AND);
		yyval = new DMLParserVal(and);

		break;

	    // NOT search_condition: yyval is the NOT token's stacked value, and its obj is replaced by
	    // the NotCond.
	    case 76:
		NotCond notCond = new NotCond((Cond) val_peek(0).obj);
		yyval.obj = notCond;

		break;

	    // ( search_condition ): the inner value replaces yyval, dropping the parentheses.
	    case 77:
		yyval = val_peek(1);

		break;

	    // Comparisons 85 to 90 share one shape: left operand at the bottom, right operand on top,
	    // and an operator constant chosen by the rule. Rules 88 to 90 have one more symbol because
	    // >=, <= and <> arrive as two tokens, so the left operand is val_peek(3) there.
	    case 85:
		Func leftFunc = (Func) val_peek(2).obj;
		Func rightFunc = (Func) val_peek(0).obj;
		Cond cond1 = new Cond(leftFunc, rightFunc, Cond.EQUAL);
		yyval = new DMLParserVal(cond1);

		break;

	    case 86:
		leftFunc = (Func) val_peek(2).obj;
		rightFunc = (Func) val_peek(0).obj;
		cond1 = new Cond(leftFunc, rightFunc, Cond.GREATER);
		yyval = new DMLParserVal(cond1);

		break;

	    case 87:
		leftFunc = (Func) val_peek(2).obj;
		rightFunc = (Func) val_peek(0).obj;
		cond1 = new Cond(leftFunc, rightFunc, Cond.LESS);
		yyval = new DMLParserVal(cond1);

		break;

	    // func_t '>' '=' value, built as EQUAL_GREATER.
	    case 88:
		leftFunc = (Func) val_peek(3).obj;
		rightFunc = (Func) val_peek(0).obj;
		cond1 = new Cond(leftFunc, rightFunc, Cond.EQUAL_GREATER);
		yyval = new DMLParserVal(cond1);

		break;

	    case 89:
		leftFunc = (Func) val_peek(3).obj;
		rightFunc = (Func) val_peek(0).obj;
		cond1 = new Cond(leftFunc, rightFunc, Cond.EQUAL_LESS);
		yyval = new DMLParserVal(cond1);

		break;

	    // func_t '<' '>' value, built as NOT_EQUAL.
	    case 90:
		leftFunc = (Func) val_peek(3).obj;
		rightFunc = (Func) val_peek(0).obj;
		cond1 = new Cond(leftFunc, rightFunc, Cond.NOT_EQUAL);
		yyval = new DMLParserVal(cond1);

		break;

	    // x = NULL becomes a null test with flag true, the same flag that IS NULL gives.
	    case 91:
		NullCond nullCond = new NullCond((Func) val_peek(2).obj, true);
		yyval = new DMLParserVal(nullCond);

		break;

	    // x <> NULL becomes a null test with flag false, like IS NOT NULL.
	    case 92:
		nullCond = new NullCond((Func) val_peek(3).obj, false);
		yyval = new DMLParserVal(nullCond);

		break;

	    // IS not_option NULL: not_option is true without NOT (rule 99) and false with it (rule
	    // 100), which matches the flags of rules 91 and 92.
	    case 93:
		nullCond = new NullCond((Func) val_peek(3).obj, val_peek(1).bval);
		yyval = new DMLParserVal(nullCond);

		break;

	    // x not_option BETWEEN a AND b: operand val_peek(5), bounds val_peek(2) and on top, and
	    // the not flag val_peek(4).
	    case 94:
		BetweenCond betweenCond = new BetweenCond((Func) val_peek(5).obj,
			(Func) val_peek(2).obj, (Func) val_peek(0).obj,
			val_peek(4).bval);
		yyval = new DMLParserVal(betweenCond);

		break;

	    // x not_option IN (list): a single value arrives bare and is wrapped.
	    case 95:
		tempObject = val_peek(1).obj;

		Vector vec = null;
		if (tempObject instanceof Vector)
		    vec = (Vector) tempObject;
		else {
		    vec = new Vector();
		    vec.add(tempObject);

		}

		Object cond = null;
		// true means no NOT, so the plain InValuesCond is kept; NOT IN wraps it in a NotCond.
		if (val_peek(4).bval)
		    cond = new InValuesCond((Func) val_peek(5).obj, vec);
		else
		    cond = new NotCond(new InValuesCond((Func) val_peek(5).obj, vec));
		yyval = new DMLParserVal(cond);

		break;

	    // LIKE with a quoted pattern; the pattern text comes from rule 186, or is empty from rule
	    // 187.
	    case 96:
		LikeCond likeCond = new LikeCond((Func) val_peek(3).obj,
			val_peek(0).sval, val_peek(2).bval);
		yyval = new DMLParserVal(likeCond);

		break;

	    // LIKE {@name}: the pattern is the named parameter's string. The name is symbol 6 of 7, so
	    // val_peek(1), and a missing name throws from getParameter.
	    case 97:
		String par = getParameter(val_peek(1).sval).getString();

		likeCond = new LikeCond((Func) val_peek(6).obj, par, val_peek(5).bval);
		yyval = new DMLParserVal(likeCond);

		break;

	    // x not_option IN (subquery), negated the same way as the list form.
	    case 98:
		SubqueryFunc subqf = (SubqueryFunc) val_peek(0).obj;

		cond = null;
		if (val_peek(2).bval)
		    cond = new InSubqueryCond((Func) val_peek(3).obj, subqf);
		else
		    cond = new NotCond(new InSubqueryCond((Func) val_peek(3).obj, subqf));

		yyval = new DMLParserVal(cond);

		break;

	    // not_option without NOT yields true; rule 100 with NOT yields false.
	    case 99:
		yyval = new DMLParserVal(true);

		break;

	    case 100:
		yyval = new DMLParserVal(false);

		break;

	    // Empty group builds a boolean value, not a list.
	    case 101:
		yyval = new DMLParserVal(true);

		break;

	    // GROUP BY list: one column arrives bare and is wrapped into an ArrayList.
	    case 102:
		ArrayList tmpList = new ArrayList();
		tempObject = val_peek(0).obj;

		if (tempObject instanceof Column)
		    tmpList.add(tempObject);
		else
		    tmpList = (ArrayList) tempObject;

		yyval = new DMLParserVal(tmpList);

		break;

	    case 103:
		yyval = new DMLParserVal(true);

		break;

	    // ORDER BY columns: a single SortItem is wrapped into SortItems.
	    case 104:
		SortItems si = new SortItems();
		tempObject = val_peek(0).obj;

		if (tempObject instanceof SortItem)
		    si.add((SortItem) tempObject);
		else
		    si = (SortItems) tempObject;

		yyval = new DMLParserVal(si);

		break;

	    // ORDER BY positions, built the same way as rule 104.
	    case 105:
		SortItems si1 = new SortItems();
		tempObject = val_peek(0).obj;

		if (tempObject instanceof SortItem)
		    si1.add((SortItem) tempObject);
		else
		    si1 = (SortItems) tempObject;

		yyval = new DMLParserVal(si1);

		break;

	    // Extends a SortItems list in place, or starts one from two items.
	    case 107:
		SortItem si2 = (SortItem) val_peek(0).obj;
		tempObject = val_peek(2).obj;
		SortItems si3 = new SortItems();

		if (tempObject instanceof SortItem) {
		    si3.add(((SortItem) tempObject));
		    si3.add(si2);
		} else {
		    si3 = (SortItems) tempObject;
		    si3.add(si2);
		}

		yyval = new DMLParserVal(si3);

		break;

	    case 109:
		SortItem si21 = (SortItem) val_peek(0).obj;
		tempObject = val_peek(2).obj;
		si3 = new SortItems();

		if (tempObject instanceof SortItem) {
		    si3.add(((SortItem) tempObject));
		    si3.add(si21);
		} else {
		    si3 = (SortItems) tempObject;
		    si3.add(si21);
		}

		yyval = new DMLParserVal(si3);

		break;

	    // Column with no direction; rule 111 takes the column below ASC the same way.
	    case 110:
		yyval = new DMLParserVal(new SortItem((Column) val_peek(0).obj));

		break;

	    case 111:
		yyval = new DMLParserVal(new SortItem((Column) val_peek(1).obj));

		break;

	    // DESC passes false; it is the only form here that gives a direction flag.
	    case 112:
		yyval = new DMLParserVal(new SortItem((Column) val_peek(1).obj, false));

		break;

	    // ORDER BY column position, taken from the INTCONST; rules 114 and 115 handle ASC and
	    // DESC.
	    case 113:
		yyval = new DMLParserVal(new SortItem(val_peek(0).ival));

		break;

	    case 114:
		yyval = new DMLParserVal(new SortItem(val_peek(1).ival));

		break;

	    case 115:
		yyval = new DMLParserVal(new SortItem(val_peek(1).ival, false));

		break;

	    // GROUP BY list extension, building an ArrayList from the second column on.
	    case 117:
		Column groupColumn = (Column) val_peek(0).obj;

		tempObject = val_peek(2).obj;

		ArrayList groupBy = new ArrayList();
		if (tempObject instanceof Column) {
		    groupBy.add(tempObject);
		    groupBy.add(groupColumn);
		} else {
		    groupBy = (ArrayList) tempObject;
		    groupBy.add(groupColumn);
		}

		yyval = new DMLParserVal(groupBy);

		break;

	    // Select list extension; rule 121 does the same for wildcard items.
	    case 120:
		Func f2 = (Func) val_peek(0).obj;
		tempObject = val_peek(2).obj;
		Vector tVector = new Vector();

		if (tempObject instanceof Func) {
		    tVector.add(tempObject);
		    tVector.add(f2);
		} else {
		    tVector = (Vector) tempObject;
		    tVector.add(f2);
		}

		yyval = new DMLParserVal(tVector);

		break;

	    case 121:
		f2 = (Func) val_peek(0).obj;
		tempObject = val_peek(2).obj;
		tVector = new Vector();

		if (tempObject instanceof Func) {
		    tVector.add(tempObject);
		    tVector.add(f2);
		} else {
		    tVector = (Vector) tempObject;
		    tVector.add(f2);
		}

		yyval = new DMLParserVal(tVector);

		break;

	    // * on its own selects every column.
	    case 122:
		yyval = new DMLParserVal(new WildcardFunc());

		break;

	    // table.* keeps the table name from val_peek(2).
	    case 123:
		yyval = new DMLParserVal(new WildcardFunc(val_peek(2).sval));

		break;

	    // func_t with an optional alias; the alias is set only when as_alias_opt produced text,
	    // since the empty form (rule 44) carries null.
	    case 124:
		Func selectItem = (Func) val_peek(1).obj;
		if (val_peek(0).sval != null)
		    selectItem.setAlias(val_peek(0).sval);
		yyval = new DMLParserVal(selectItem);

		break;

	    // CREATE TABLE name (elements): one element arrives as a bare Column and is wrapped.
	    case 125:
		tempObject = val_peek(1).obj;
		columns = null;
		if (tempObject instanceof Column) {
		    columns = new Columns();
		    columns.add((Column) (tempObject));
		} else {
		    columns = (Columns) tempObject;
		}

		yyval = new DMLParserVal(new CreateTableDML(val_peek(3).sval, columns));

		break;

	    // Column definition list extension, starting Columns at the second element.
	    case 127:
		tempObject = val_peek(2).obj;
		columns = null;
		if (tempObject instanceof Columns) {
		    columns = (Columns) tempObject;
		    columns.add((Column) val_peek(0).obj);
		} else {
		    columns = new Columns();
		    columns.add((Column) (tempObject));
		    columns.add((Column) val_peek(0).obj);
		}
		yyval = new DMLParserVal(columns);

		break;

	    // Empty NOT NULL constraint builds the value false.
	    case 129:
		yyval = new DMLParserVal(false);

		break;

	    // column_def opt_datatype_params: length and decimal count are copied from the placeholder
	    // column built by rules 132 to 134. The placeholder is always present, so a column without
	    // (n) or (n,m) gets whatever a fresh Column starts with. Example: price DOUBLE(10,2) gives
	    // length 10 and 2 decimals.
	    case 131:
		Column tempColumn = (Column) val_peek(1).obj;
		Column tCol1 = (Column) (val_peek(0).obj);

		tempColumn.setLength(tCol1.getLength());
		tempColumn.setDecimalCount(tCol1.getDecimalCount());
		yyval = new DMLParserVal(tempColumn);

		break;

	    // Placeholders named temp only carry sizes and are dropped once rule 131 has copied them.
	    case 132:
		tempColumn = new Column("temp");
		yyval = new DMLParserVal(tempColumn);

		break;

	    // (n): only the length is set.
	    case 133:
		tempColumn = new Column("temp");
		tempColumn.setLength(val_peek(1).ival);
		yyval = new DMLParserVal(tempColumn);

		break;

	    // (n, m): n is symbol 2 of 5 and m is symbol 4.
	    case 134:
		tempColumn = new Column("temp");
		tempColumn.setLength(val_peek(3).ival);
		tempColumn.setDecimalCount(val_peek(1).ival);
		yyval = new DMLParserVal(tempColumn);

		break;

	    // Type rules 135 to 144 change the Column below the type word in place; no yyval
	    // assignment is needed because yyval already is that Column's value.
	    case 135:
		((Column) val_peek(1).obj)
			.setKind(Column.STRING);

		break;

	    case 136:
		((Column) val_peek(1).obj)
			.setKind(Column.FLOAT);

		break;

	    case 137:
		((Column) val_peek(1).obj)
			.setKind(Column.DOUBLE);

		break;

	    case 138:
		((Column) val_peek(1).obj)
			.setKind(Column.INTEGER);

		break;

	    case 139:
		((Column) val_peek(1).obj)
			.setKind(Column.LONG);

		break;

	    case 140:
		((Column) val_peek(1).obj)
			.setKind(Column.DATETIME);

		break;

	    case 141:
		((Column) val_peek(1).obj)
			.setKind(Column.OBJECT);

		break;

	    // BOOLEAN and MEMO are stored as OBJECT columns with a Java class attached.
	    case 142:
		((Column) val_peek(1).obj)
			.setKind(Column.OBJECT);
		((Column) val_peek(1).obj).setColumnClass(Boolean.class);

		break;

	    case 143:
		((Column) val_peek(1).obj)
			.setKind(Column.OBJECT);
		((Column) val_peek(1).obj).setColumnClass(MemoType.class);

		break;

	    // A double-quoted type name is taken as a Java class name and loaded with Class.forName;
	    // an unknown class fails the parse with the loader's message.
	    case 144:
		((Column) val_peek(1).obj)
			.setKind(Column.OBJECT);
		Class objectClass = null;
		try {
		    objectClass = Class.forName(val_peek(0).sval);
		} catch (Exception e1) {
		    throw new Exception("Class " + val_peek(0).sval
			    + " not found. Error was:" + e1.getMessage());
		}
		((Column) val_peek(1).obj).setColumnClass(objectClass);
		break;

	    // column_list extension, used by INSERT and CREATE HASH INDEX.
	    case 146:
		tempObject = val_peek(2).obj;
		columns = null;
		if (tempObject instanceof Columns) {
		    columns = (Columns) tempObject;
		    columns.add((Column) val_peek(0).obj);
		} else {
		    columns = new Columns();
		    columns.add((Column) (tempObject));
		    columns.add((Column) val_peek(0).obj);
		}
		yyval = new DMLParserVal(columns);

		break;

	    // table.column: the table name is set as the column's table alias.
	    case 148:
		String tableAlias = val_peek(2).sval;
		Column tCol = (Column) val_peek(0).obj;
		tCol.setTableAlias(tableAlias);
		yyval = new DMLParserVal(tCol);

		break;

	    // A bare column name becomes a new Column.
	    case 149:
		String columnName = val_peek(0).sval;
		yyval = new DMLParserVal(new Column(columnName));

		break;

	    // func_list_with_null extension, starting a Vector at the second value.
	    case 151:
		Func f3 = (Func) val_peek(0).obj;
		tempObject = val_peek(2).obj;
		tVector = new Vector();

		if (tempObject instanceof Func) {
		    tVector.add(tempObject);
		    tVector.add(f3);
		} else {
		    tVector = (Vector) tempObject;
		    tVector.add(f3);
		}

		yyval = new DMLParserVal(tVector);

		break;

	    // NULL as a value becomes a NullFunc.
	    case 153:
		yyval = new DMLParserVal(new NullFunc());

		break;

	    // func_arg_t extension for call arguments.
	    case 155:
		f3 = (Func) val_peek(0).obj;
		tempObject = val_peek(2).obj;
		tVector = new Vector();

		if (tempObject instanceof Func) {
		    tVector.add(tempObject);
		    tVector.add(f3);
		} else {
		    tVector = (Vector) tempObject;
		    tVector.add(f3);
		}

		yyval = new DMLParserVal(tVector);

		break;

	    // f(*) is accepted only when f is count in any case; any other name raises an
	    // SQLEngineException.
	    case 157:
		String function = val_peek(3).sval;
		RowCountFunc rf = null;

		if (function.equalsIgnoreCase("count")) {
		    rf = new RowCountFunc();
		    yyval = new DMLParserVal(rf);

		} else
		    throw new SQLEngineException("Incorrect syntax: " + function + "(*)");

		break;

	    // f(DISTINCT column): f's handler class from the Catalog must have a public constructor
	    // taking one Func, which receives a DistinctFunc around the column.
	    case 158:
		function = val_peek(4).sval;
		Object funcObject = null;

		DistinctFunc df = new DistinctFunc(
			new ColumnFunc((Column) val_peek(1).obj));

		Class funcClass = null;
		try {
		    funcClass = Catalog.getFunctionHandlerClass(function);
		} catch (Exception ex) {
		    throw new SQLEngineException(
			    "Incorrect aggregate function: " + function);
		}

		// getConstructor finds a public constructor with exactly this parameter list and throws
		// NoSuchMethodException if there is none.
		Constructor cons = funcClass
			.getConstructor(new Class[] { Class.forName("xdbc.database.sql.Func") });
		funcObject = cons.newInstance(new Object[] { df });

		yyval = new DMLParserVal(funcObject);
		break;

	    // f(args): one argument arrives bare and is wrapped into a one-element array.
	    case 159:
		funcObject = null;
		tempObject = val_peek(1).obj;

		Func[] arguments = null;

		function = val_peek(3).sval;

		if (tempObject instanceof Vector) {
		    arguments = new Func[((Vector) tempObject).size()];
		    for (int i = 0; i < arguments.length; i++)
			arguments[i] = (Func) ((Vector) tempObject).get(i);
		} else {
		    arguments = new Func[1];
		    arguments[0] = (Func) tempObject;
		}

		tempObject = Catalog.getFunctionHandler(function);

		// The constructor is looked up with one Func parameter per argument, so f(a, 1, 2) needs a
		// constructor taking three Func values.
		if (tempObject instanceof Class) {
		    // the handler is a function class, built from the arguments
		    funcClass = (Class) tempObject;
		    Class[] params = null;

		    params = new Class[arguments.length];

		    for (int i = 0; i < arguments.length; i++) {
			params[i] = Class.forName("xdbc.database.sql.Func");
		    }
		    cons = funcClass.getConstructor(params);
		    funcObject = cons.newInstance(arguments);
		} else {
		    // the handler names a method
		    funcObject = new MethodFunc((String) tempObject, arguments);
		}

		yyval = new DMLParserVal(funcObject);
		break;

	    // f() with no arguments.
	    case 160:
		funcObject = null;

		arguments = new Func[0];

		function = val_peek(2).sval;

		tempObject = Catalog.getFunctionHandler(function);

		if (tempObject instanceof Class) {
		    // the handler is a function class, built without arguments
		    funcClass = (Class) tempObject;

		    funcObject = funcClass.newInstance();
		} else {
		    // the handler names a method
		    funcObject = new MethodFunc((String) tempObject, arguments);
		}

		yyval = new DMLParserVal(funcObject);
		break;

	    // target->name(args): -> arrives as '-' then '>', so the target is val_peek(6) and the
	    // member name val_peek(3).
	    case 161:
		tempObject = val_peek(1).obj;
		Func targetFunc = (Func) val_peek(6).obj;
		String memberName = val_peek(3).sval;

		arguments = null;
		if (tempObject instanceof Vector) {
		    arguments = new Func[((Vector) tempObject).size()];
		    for (int i = 0; i < arguments.length; i++)
			arguments[i] = (Func) ((Vector) tempObject).get(i);
		} else {
		    arguments = new Func[1];
		    arguments[0] = (Func) tempObject;
		}

		yyval = new DMLParserVal(new ObjectMethodFunc(targetFunc, memberName,
			arguments));

		break;

	    // target->name(): the method form without arguments.
	    case 162:
		targetFunc = (Func) val_peek(5).obj;
		memberName = val_peek(2).sval;

		Func[] objectArguments = new Func[0];

		yyval = new DMLParserVal(new ObjectMethodFunc(targetFunc, memberName,
			objectArguments));

		break;

	    // target->name without parentheses reads a field.
	    case 163:
		targetFunc = (Func) val_peek(3).obj;
		memberName = val_peek(0).sval;

		yyval = new DMLParserVal(new ObjectFieldFunc(targetFunc, memberName));

		break;

	    // Arithmetic rules 164 to 167: the right operand is attached to the left one with the
	    // operator constant, and the changed left Func is wrapped in a new RingFunc.
	    case 164:
		Func leftOperand = (Func) val_peek(2).obj;
		Func rightOperand = (Func) val_peek(0).obj;
		leftOperand.addOutsideFunc(Func.PLUS_FUNC, rightOperand);
		RingFunc rfu = new RingFunc(leftOperand);
		yyval = new DMLParserVal(rfu);

		break;

	    case 165:
		leftOperand = (Func) val_peek(2).obj;
		rightOperand = (Func) val_peek(0).obj;
		leftOperand.addOutsideFunc(Func.MINUS_FUNC, rightOperand);
		rfu = new RingFunc(leftOperand);
		yyval = new DMLParserVal(rfu);

		break;

	    case 166:
		leftOperand = (Func) val_peek(2).obj;
		rightOperand = (Func) val_peek(0).obj;
		leftOperand.addOutsideFunc(Func.MUL_FUNC, rightOperand);
		rfu = new RingFunc(leftOperand);
		yyval = new DMLParserVal(rfu);

		break;

	    case 167:
		leftOperand = (Func) val_peek(2).obj;
		rightOperand = (Func) val_peek(0).obj;
		leftOperand.addOutsideFunc(Func.FLOATDIV_FUNC, rightOperand);
		rfu = new RingFunc(leftOperand);
		yyval = new DMLParserVal(rfu);

		break;

	    // Unary minus is built as 0 minus the operand.
	    case 168:
		ConstFunc cf = new ConstFunc(0);
		rightOperand = (Func) val_peek(0).obj;
		cf.addOutsideFunc(Func.MINUS_FUNC, rightOperand);
		rfu = new RingFunc(cf);
		yyval = new DMLParserVal(rfu);

		break;

	    // Parentheses wrap the inner Func in its own RingFunc, so a later operator attaches to
	    // that wrapper rather than to the inner expression.
	    case 169:
		Func innerFunc = (Func) val_peek(1).obj;
		rfu = new RingFunc(innerFunc);

		yyval = new DMLParserVal(rfu);

		break;

	    // A column reference used as a value.
	    case 171:
		yyval = new DMLParserVal(new ColumnFunc((Column) val_peek(0).obj));

		break;

	    // Constants 172 to 175 read the number field that matches the token type.
	    case 172:
		ConstFunc constfunc = new ConstFunc(val_peek(0).ival);

		yyval = new DMLParserVal(constfunc);

		break;

	    case 173:
		constfunc = new ConstFunc(val_peek(0).lval);

		yyval = new DMLParserVal(constfunc);

		break;

	    // FLOATCONST is read through fval.
	    case 174:
		constfunc = new ConstFunc(val_peek(0).fval);

		yyval = new DMLParserVal(constfunc);

		break;

	    case 175:
		constfunc = new ConstFunc(val_peek(0).dval);

		yyval = new DMLParserVal(constfunc);

		break;

	    // A quoted string constant.
	    case 176:
		constfunc = new ConstFunc(val_peek(0).sval);

		yyval = new DMLParserVal(constfunc);

		break;

	    // {type 'text'} escape: the type word is val_peek(2) and the text val_peek(1). Only t, ts
	    // and d, in any case, are accepted; any other word fails the parse.
	    case 177:
		String timeFormatType = val_peek(2).sval;
		Date o = null;

		if (!(timeFormatType.equalsIgnoreCase("t")
			|| timeFormatType.equalsIgnoreCase("ts") || timeFormatType
			.equalsIgnoreCase("d"))) {
		    throw new Exception("Unknown escape format: "
			    + timeFormatType);

		}

		try {
		    SimpleDateFormat simpleformat = null;
		    if (timeFormatType.equalsIgnoreCase("t"))
			simpleformat = new SimpleDateFormat("HH:mm:ss");
		    else if (timeFormatType.equalsIgnoreCase("ts"))
			simpleformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		    else
			simpleformat = new SimpleDateFormat("yyyy-MM-dd");

		    // SimpleDateFormat.parse throws ParseException when the start of the text does not
		    // match the pattern; that is rethrown as a plain Exception.
		    o = simpleformat.parse(val_peek(1).sval);
		} catch (Exception ex) {
		    throw new Exception("Can't parse time " + val_peek(1).sval
			    + " using escape format 'hh:mm:ss'");

		}
		constfunc = new ConstFunc(o);

		yyval = new DMLParserVal(constfunc);
		break;

	    // {@name}: the constant is the Value stored under name; a missing name throws from
	    // getParameter.
	    case 178:
		ConstFunc cf_ = new ConstFunc(getParameter(val_peek(1).sval));
		yyval = new DMLParserVal(cf_);
		break;

	    // TRUE and FALSE become ConstFuncs wrapping a Boolean Value.
	    case 180:
		ConstFunc con = new ConstFunc(new Value(new Boolean(true)));
		yyval = new DMLParserVal(con);

		break;

	    case 181:
		con = new ConstFunc(new Value(new Boolean(false)));
		yyval = new DMLParserVal(con);
		break;

	    // The text between single quotes.
	    case 186:
		yyval = new DMLParserVal(val_peek(1).sval);

		break;

	    // '' is the empty string.
	    case 187:
		yyval = new DMLParserVal("");

		break;

	    // The text between double quotes.
	    case 188:
		yyval = new DMLParserVal(val_peek(1).sval);

		break;

	    // !name! and `name` give the bare text, like a double-quoted name.
	    case 194:
		yyval = new DMLParserVal(val_peek(1).sval);
		break;

	    case 195:
		yyval = new DMLParserVal(val_peek(1).sval);
		break;

	    }
	    // Pop the rule's symbols from both stacks; the exposed state is the one that was current
	    // before the rule's first symbol was shifted.
	    state_drop(yym);
	    yystate = state_peek(0);
	    val_drop(yym);
	    // From here yym holds the left-side nonterminal rather than the rule length.
	    yym = yylhs[yyn];
	    // Reducing to result (nonterminal 0) with state 0 exposed means a whole statement is done.
	    if (yystate == 0 && yym == 0) {
		// 8 is the final state
		yystate = YYFINAL;
		state_push(YYFINAL);
		val_push(yyval);
		// One more token is read: the parse succeeds only if it is end of input.
		if (yychar < 0) {
		    if ((yychar = nextToken()) < 0) {
			yychar = 0;
		    }
		}
		if (yychar == 0) {
		    return 0;
		}
		// Any other token is looked up from state 8, which has no default reduction, shift or
		// reduce entry, so trailing text such as a second statement goes to syntaxError.
		continue;
	    }
	    // Goto: the yygindex base plus the exposed state, accepted only when yycheck holds that
	    // state; otherwise the per-nonterminal default.
	    if ((yyn = yygindex[yym]) != 0 && (yyn += yystate) >= 0
		    && yyn <= YYTABLESIZE && yycheck[yyn] == yystate) {
		yystate = yytable[yyn];
	    } else {
		yystate = yydgoto[yym];
	    }
	    // The new state and the action's value are pushed together, keeping the stacks paired.
	    state_push(yystate);
	    val_push(yyval);
	}
    }

    /**
     * Leaves currentToken null, so nextToken cannot run; parsing needs one of the String
     * constructors.
     */
    public DMLParser() {

    }

    /**
     * Only sets yydebug; currentToken stays null, as with the no-argument constructor.
     */
    public DMLParser(boolean yydebug) {
	this.yydebug = yydebug;
    }
}
