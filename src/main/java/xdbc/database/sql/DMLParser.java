package xdbc.database.sql;

import java.util.Hashtable;

/**
 * Parser driver for the DML grammar.
 */
public class DMLParser
{
    boolean yydebug;

    int yynerrs;        //number of errors so far
    int yyerrflag;      //was there an error?
    int yychar;         //the current working character

    //########## STATE STACK ##########
    final static int YYSTACKSIZE = 500;  //maximum stack size
    /**
     * The state stack holds at most YYSTACKSIZE entries, so indexes run from 0 to 499 and nesting
     * deeper than that cannot be pushed.
     */
    int statestk[] = new int[YYSTACKSIZE]; //state stack
    int stateptr;
    int stateptrmax;                     //highest index of stackptr
    int statemax;                        //state when highest index reached

    //########## SEMANTIC VALUES ##########
    String   yytext;//user variable to return contextual strings
    DMLParserVal yyval; //used to return semantic vals from action routines
    DMLParserVal yylval;//the 'lval' (result) I got from yylex()
    /**
     * Unlike statestk, this array is not allocated here, so it must be assigned before any
     * semantic value is pushed.
     */
    DMLParserVal valstk[];
    int valptr;

    //########## TOKENS ##########
    public static final short INTCONST = 257;
    public static final short FLOATCONST = 258;
    public static final short LONGCONST = 259;
    public static final short STRCONST = 260;
    public static final short DOUBLECONST = 261;
    public static final short AFUNC = 262;
    public static final short CREATE = 263;
    public static final short INSERT = 264;
    public static final short TABLE = 265;
    public static final short STRING = 266;
    public static final short FLOAT = 267;
    public static final short INT = 268;
    public static final short DATE = 269;
    public static final short INTO = 270;
    public static final short VALUES = 271;
    public static final short NULL = 272;
    public static final short DISTINCT = 273;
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
    public static final short FULL = 299;
    public static final short OUTER = 300;
    public static final short INNER = 301;
    public static final short RIGHT = 302;
    public static final short LEFT = 303;
    public static final short LIKE = 304;
    public static final short TRUE = 305;
    public static final short FALSE = 306;
    public static final short HASH = 307;
    public static final short INDEX = 308;
    public static final short TOP = 309;
    public static final short PERCENT = 310;
    public static final short SAVE = 311;
    public static final short USING = 312;
    public static final short SPECIFICATION = 313;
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
    public static final short CACHE = 327;
    public static final short UNION = 328;
    public static final short NEG = 329;
    /**
     * The error token is 256, just below the first real token at 257. That keeps every token code
     * above the 0 to 255 range of single characters, so a character can stand as its own token.
     */
    public static final short YYERRCODE = 256;

    //########## PARSE TABLES ##########
    static final short[] yylhs;
    static final short[] yylen;
    static final short[] yydefred;
    static final short[] yydgoto;
    static final short[] yysindex;
    static final short[] yyrindex;
    static final short[] yygindex;
    static final int YYTABLESIZE = 1710;
    /**
     * These two tables are the only ones not declared final. Each holds YYTABLESIZE entries, and a
     * yytable entry counts only when the yycheck entry at the same index matches the symbol being
     * looked up.
     */
    static short[] yytable;
    static short[] yycheck;
    static final short YYFINAL = 8;
    /**
     * NEG at 329 is the highest token declared here, one below this bound.
     */
    static final short YYMAXTOKEN = 330;
    static final String[] yyname;
    static final String[] yyrule;

    //########## STATEMENT TYPES ##########
    static final int QUERY_TYPE = 0;
    static final int UPDATE_TYPE = 1;
    static final int CONTROL_TYPE = 2;

    private int position = 0;
    private SQL sql = null;
    private DML dml = null;
    private boolean parsed = false;
    private char currentChar = '-';
    private String currentToken;
    private int currentJoinType = 0;
    /**
     * The handler list is read from Catalog once for each new parser, when its fields are
     * initialised.
     */
    private String[] funcHandlers = Catalog.getFuncHandlerList();
    private String currentText = "";
    private StringBuffer textBuffer = new StringBuffer();
    private Hashtable symbols = new Hashtable<>();
    /**
     * This table is static, so every parser instance shares it, while symbols belongs to a single
     * instance.
     */
    private static Hashtable keywordTable;

    //The following are global, to aid in error reporting
    int yyn;       //next thing to do
    int yym;       //count of symbols on the right-hand side of the rule being reduced
    int yystate;   //current parsing state from state table
    String yys;    //current token string
}
