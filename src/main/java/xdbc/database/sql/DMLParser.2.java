package xdbc.database.sql;
import java.util.Hashtable;

public class DMLParser
{
    /**
     * This only gates the output written by debug(); it is false unless set.
     */
    boolean yydebug;        //do I want debug output?
    /**
     * Starts at 500 states. state_push doubles the array when it is full, so deep nesting never
     * overflows it.
     */
    int[] statestk = new int[500];
    /**
     * This is the index of the top state, and -1 means the stack is empty.
     */
    int stateptr;
    DMLParserVal yyval;
    DMLParserVal yylval;
    /**
     * init_stacks creates this through val_init with a fixed 500 slots. Nothing in this file grows
     * it.
     */
    DMLParserVal[] valstk;
    /**
     * This is the index of the top value, and -1 means the stack is empty. It moves separately
     * from stateptr.
     */
    int valptr;
    static final short[] yylhs;
    static final short[] yylen;
    static final short[] yydefred;
    static final short[] yydgoto;
    static final short[] yysindex;
    static final short[] yyrindex;
    static final short[] yygindex;
    /**
     * Unlike the other tables, this is not final and is not assigned in the initializer's visible
     * assignments.
     */
    static short[] yytable;
    static short[] yycheck;
    static final String[] yyname;
    static final String[] yyrule;
    // keyword (upper case) -> token code
    private static Hashtable keywords;

    // parse tables
    static {
        // This is indexed by rule number and gives the nonterminal on that rule's left side. It
        // has 196 entries, one per yyrule entry. Rule 0 is the accept rule, marked -1. Rules 1 to
        // 3 are left at 0, and 0 is "result". For example, lhs[4] = 2 and yyrule[4] is an
        // "operation" rule, so every operation rule carries 2.
        short[] lhs = new short[196];
        lhs[0] = -1;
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
        // This is indexed by rule number and gives how many symbols a rule's right side holds,
        // which is how many entries a reduction removes from each stack. Unset entries stay 0 and
        // mark empty rules. For example, rule 20 "as_file_opt :" has length 0. Rule 4, INSERT INTO
        // table '(' column_list ')' VALUES '(' func_list_with_null ')', counts 10 symbols, so
        // lengths[4] = 10.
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
        // This has one entry per parser state (369 states). Each entry is the rule number to
        // reduce by when the state needs no lookahead, and 0 means no default reduction. For
        // example, defred[9] = 1 reduces by "result : base_table_def".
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
        // This has one entry per nonterminal, 72 in all, matching gindex. Each entry is the state
        // to enter after a reduction to that nonterminal when yygindex and yycheck give no more
        // specific target.
        yydgoto = new short[]{8, 9, 10, 273, 121, 140, 200, 22, 229, 53, 145, 149, 117, 169, 118, 170, 165, 230, 231,
                281, 353, 296, 282, 354, 102, 166, 83, 103, 54, 146, 104, 201, 12, 37, 13, 32, 61, 105, 317, 339, 297,
                202, 209, 210, 211, 212, 213, 214, 215, 216, 264, 107, 351, 123, 124, 125, 126, 108, 109, 133, 134, 135,
                192, 136, 194, 110, 111, 221, 112, 113, 114, 115};
        // This is indexed by state and holds offsets into yytable for shift actions on the
        // lookahead token. A 0 entry means the state has no shift entries, and a result is only
        // valid where yycheck holds the token.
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
        // These are offsets into yytable for reduce actions, one per state, in the same layout as
        // yysindex. Unset entries mean the state reduces only through yydefred.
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
        // This has one goto offset per nonterminal, indexed like yydgoto. A 0 entry falls back to
        // the yydgoto default.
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
        // This is indexed by token code. Single-character tokens use their character code, for
        // example 40 for '(', and named tokens start at 257. It has 331 slots, so the highest code
        // is 330. Unused codes stay null, so any lookup for display has to allow null.
        String[] names = new String[331];
        // Code 0 is reserved for end of input.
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
        names[330] = "\"->\"";
        yyname = names;
        // This is indexed by rule number, in step with yylhs and yylen. Each text is "left : right
        // side", and an empty right side matches a length of 0.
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
        yytable();
        yycheck();
        // Each key is an upper-case word and each value is the token code that yyname uses for it.
        // With 69 entries against a threshold of 45 (50 × 0.9), the table rehashes once as it
        // fills.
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
        // INTEGER, SMALLINT and TINYINT all map to 268, which is INT. So the separate INTEGER
        // (286) and SMALLINT (317) codes in yyname are never produced through this map.
        keywords.put("INT", new Integer(268));
        keywords.put("INTEGER", new Integer(268));
        keywords.put("SMALLINT", new Integer(268));
        keywords.put("TINYINT", new Integer(268));
        keywords.put("LONG", new Integer(323));
        keywords.put("BIGINT", new Integer(323));
        keywords.put("FLOAT", new Integer(267));
        keywords.put("REAL", new Integer(267));
        // 324 is DOUBLE in yyname, so NUMBER, NUMERIC and DECIMAL read as DOUBLE. The NUMBER
        // (318), NUMERIC (319) and DECIMAL (320) codes are not returned from here.
        keywords.put("NUMBER", new Integer(324));
        keywords.put("NUMERIC", new Integer(324));
        keywords.put("DECIMAL", new Integer(324));
        keywords.put("DOUBLE", new Integer(324));
        // DATETIME, DATE, TIME and TIMESTAMP all become 269, which is DATE, so the grammar cannot
        // tell them apart. The DATETIME code 322 is not used here.
        keywords.put("DATETIME", new Integer(269));
        keywords.put("DATE", new Integer(269));
        keywords.put("TIME", new Integer(269));
        keywords.put("TIMESTAMP", new Integer(269));
        // STRING, VARCHAR and CHAR all become 266, which is STRING. The VARCHAR (314) and CHAR
        // (315) codes are not returned from here.
        keywords.put("STRING", new Integer(266));
        keywords.put("VARCHAR", new Integer(266));
        keywords.put("CHAR", new Integer(266));
        keywords.put("BOOLEAN", new Integer(325));
        keywords.put("MEMO", new Integer(326));
        keywords.put("OBJECT", new Integer(285));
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
        // Output goes to standard out only when yydebug is set. The call is otherwise a no-op,
        // apart from building the message.
        if (yydebug)
            System.out.println(msg);
    }

    // pushes a state, doubling the state stack when it is full
    final void state_push(int state)
    {
        // Incrementing before the store matters: when the store overflows, stateptr already points
        // at the new slot, so the handler only has to grow the array and store at that same index.
        // For example, with 500 slots and stateptr at 499, the increment gives 500, the store
        // throws, the array becomes 1000 slots and the state goes into slot 500.
        try {
            stateptr++;
            statestk[stateptr] = state;
        } catch (ArrayIndexOutOfBoundsException e) {
            // Only this stack grows. The value stack keeps the 500 slots it gets from val_init.
            int oldSize = statestk.length;
            int newSize = oldSize * 2;
            int[] newStack = new int[newSize];
            System.arraycopy(statestk, 0, newStack, 0, oldSize);
            statestk = newStack;
            // The copy keeps entries 0 through oldSize-1, so every state below the new top
            // survives the growth.
            statestk[stateptr] = state;
        }
    }

    final int state_pop()
    {
        // This returns the top and then lowers the pointer. On an empty stack (stateptr -1) it
        // reads index -1 and throws instead of returning a default.
        return statestk[stateptr--];
    }

    final void state_drop(int count)
    {
        // This does no bounds check. Dropping more states than are held leaves stateptr below -1,
        // and the next push then lands at a negative index.
        stateptr -= count;
    }

    final int state_peek(int relative)
    {
        // relative 0 is the top and 1 is the state under it. A relative larger than stateptr reads
        // a negative index and throws.
        return statestk[stateptr - relative];
    }

    final boolean init_stacks()
    {
        // -1 marks an empty state stack, so the first push goes into slot 0. The array is not
        // cleared, so old entries stay but are out of reach.
        stateptr = -1;
        val_init();
        // This always returns true.
        return true;
    }

    void dump_stacks(int count)
    {
        System.out.println(new StringBuilder("=index==state====value=     s:").append(stateptr).append("  v:")
                .append(valptr).toString());
        // This walks from the bottom of both stacks. count must not exceed either array's length.
        // Value slots above valptr may hold null or values left from earlier parses.
        for (int i = 0; i < count; i++) {
            System.out.println(new StringBuilder(" ").append(i).append("    ").append(statestk[i]).append("      ")
                    .append(valstk[i]).toString());
        }
        System.out.println("======================");
    }

    void val_init()
    {
        // This makes a new 500-slot value stack and new yyval and yylval objects on every init, so
        // values from an earlier parse are not reused.
        valstk = new DMLParserVal[500];
        yyval = new DMLParserVal();
        yylval = new DMLParserVal();
        // -1 marks an empty value stack, the same as stateptr does for states.
        valptr = -1;
    }

    void val_push(DMLParserVal val)
    {
        if (valptr >= 500) {
            return;
        }
        valstk[++valptr] = val;
    }

    // an empty stack yields a fresh value instead of failing
    DMLParserVal val_pop()
    {
        if (valptr < 0) {
            // valptr stays at -1 here, so repeated pops on an empty stack keep returning new
            // values.
            return new DMLParserVal();
        }
        return valstk[valptr--];
    }

    void val_drop(int count)
    {
        // If count would take the pointer below zero, nothing is dropped at all. The pointer is
        // not clamped to -1.
        int ptr = valptr - count;
        if (ptr < 0) {
            return;
        }
        valptr = ptr;
    }

    DMLParserVal val_peek(int relative)
    {
        // relative 0 is the top value. A peek below the bottom returns a new value, unlike
        // state_peek, which throws.
        int ptr = valptr - relative;
        if (ptr < 0) {
            return new DMLParserVal();
        }
        // Slots above valptr are not checked here. Only the lower bound is guarded.
        return valstk[ptr];
    }
}
