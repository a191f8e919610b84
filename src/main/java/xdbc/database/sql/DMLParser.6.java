package xdbc.database.sql;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import xdbc.database.types.MemoType;

/**
 * Table-driven LR parser for SQL queries and DML statements. Each semantic value sits on a value
 * stack that runs in step with the state stack, and yyparse leaves its result in sqlResult or
 * dmlResult, with kind telling which one.
 */
public class DMLParser {

    boolean yydebug;
    int yynerrs;
    int yyerrflag;
    int yychar;
    int stateptr;
    DMLParserVal yyval;
    DMLParserVal yylval;
    static final short[] yylhs;
    static final short[] yylen;
    static final short[] yydefred;
    static final short[] yydgoto;
    static final short[] yysindex;
    static final short[] yyrindex;
    static final short[] yygindex;
    static short[] yytable;
    static short[] yycheck;
    /**
     * 0 after a query (sqlResult set), 1 after a DML statement (dmlResult set). The other result
     * field is not cleared, so it can still hold an earlier parse's object.
     */
    private int kind = 0;
    private SQL sqlResult = null;
    private DML dmlResult = null;
    private boolean parsed = false;
    int yyn;
    int yym;
    int yystate;

    /**
     * Starts from state 0 on every call. Returns 0 when a statement is accepted at end of input
     * and 1 when error recovery gives up. Semantic actions may also throw, for example on an
     * unknown class, function or date format.
     */
    int yyparse() throws Exception {
	this.init_stacks();
	yynerrs = 0;
	yyerrflag = 0;
	yychar = -1;
	yystate = 0;
	state_push(yystate);
	val_push(yylval);
	while (true) {
	    boolean doaction = true;
	    for (;;) {
		// A nonzero default reduction lets this state reduce without reading the next token.
		yyn = yydefred[yystate];
		if (yyn != 0) {
		    break;
		}
		if (yychar < 0) {
		    if (yychar < 0) {
			// A negative token from nextToken is treated as 0, end of input.
			if ((yychar = nextToken()) < 0) {
			    yychar = 0;
			}
		    }
		}
		// 1710 is the last index of the parse tables
		if ((yyn = yysindex[yystate]) != 0
			&& (yyn += yychar) >= 0 && yyn <= 1710
			&& yycheck[yyn] == yychar) {
		    // Reached only when slot yysindex[state]+token lies inside the tables and yycheck
		    // confirms the slot belongs to this token. For example, base 40 and token 260 use slot
		    // 300 only if yycheck[300] is 260.
		    yystate = yytable[yyn];
		    state_push(yystate);
		    val_push(yylval);
		    yychar = -1;
		    if (yyerrflag > 0) {
			--yyerrflag;
		    }
		    // After a shift the outer loop restarts without running a reduction.
		    doaction = false;
		    break;
		}
		if ((yyn = yyrindex[yystate]) != 0
			&& (yyn += yychar) >= 0 && yyn <= 1710
			&& yycheck[yyn] == yychar) {

		    // yyn now holds the rule number that the switch below dispatches on.
		    yyn = yytable[yyn];

		    doaction = true;

		    break;
		}
		// An error is reported and counted only when the parser is not already recovering.
		if (yyerrflag == 0) {
		    syntaxError("syntax error");
		    ++yynerrs;
		}
		if (yyerrflag < 3) {
		    // Three tokens must shift before another error is reported; each shift above counts
		    // yyerrflag down.
		    yyerrflag = 3;
		    for (;;) {
			if (stateptr < 0) {
			    syntaxError("stack underflow. aborting...");
			    return 1;
			}
			// 256 is the error token
			if ((yyn = yysindex[state_peek(0)]) != 0
				&& (yyn += 256) >= 0 && yyn <= 1710
				&& yycheck[yyn] == 256) {
			    // Pop states until one can shift the error token. If the stack runs out, parsing
			    // aborts with 1.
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
			state_pop();
			val_pop();
		    }
		} else {
		    // Already recovering: at end of input give up, otherwise discard this token and try
		    // again.
		    if (yychar == 0) {
			return 1;
		    }
		    yychar = -1;
		}
	    }
	    if (!doaction) {
		continue;
	    }
	    // perform reduction

	    yym = yylen[yyn];
	    // The default result is the value of the rule's first symbol. For an empty rule, yyval
	    // keeps whatever it held before.
	    if (yym > 0) {
		yyval = val_peek(yym - 1);
	    }
	    // In the actions, val_peek(k) is the k-th symbol counted from the right end of the rule,
	    // so val_peek(0) is the last symbol.
	    switch (yyn) {
	    case 1:
		dmlResult = (DML) (val_peek(0).obj);
		kind = 1;

		break;

	    case 2:
		dmlResult = (DML) (val_peek(0).obj);
		kind = 1;

		break;

	    case 3:
		sqlResult = (SQL) (val_peek(0).obj);
		kind = 0;
		break;

	    case 4:
		// A one-element list arrives as the bare item rather than a container, so it is wrapped
		// before the constructor sees it. The same pattern recurs in many rules below.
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
		yyval.obj = new InsertDML(columns, vCondition, val_peek(7).sval);

		break;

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

	    case 7:
		yyval = new DMLParserVal((Object) new InsertQueryDML(
			(SQL) val_peek(0).obj, val_peek(1).sval));

		break;

	    case 8:
		tempObject = val_peek(2).obj;
		columns = null;
		if (tempObject instanceof Columns)
		    columns = (Columns) tempObject;
		else {
		    columns = new Columns();
		    columns.add((Column) (tempObject));
		}
		yyval = new DMLParserVal((Object) new InsertQueryDML(columns, (SQL) val_peek(0).obj,
			val_peek(4).sval));

		break;

	    case 9:
		tempObject = val_peek(2).obj;
		columns = null;
		if (tempObject instanceof Columns)
		    columns = (Columns) tempObject;
		else {
		    columns = new Columns();
		    columns.add((Column) (tempObject));
		}
		yyval = new DMLParserVal((Object) new InsertQueryDML(columns, (SQL) val_peek(0).obj,
			val_peek(4).sval));

		break;

	    case 10:
		Vector vSet = new Vector();
		// A single assignment arrives as a Set; several arrive as the Vector built by rule 51.
		if (val_peek(1).obj instanceof Set)
		    vSet.add(val_peek(1).obj);
		else
		    vSet = (Vector) val_peek(1).obj;
		yyval.obj = new UpdateDML(vSet, (Vector) (val_peek(0).obj),
			val_peek(4).sval);

		break;

	    case 11:
		yyval.obj = new DeleteDML((Vector) val_peek(0).obj, val_peek(2).sval);

		break;

	    case 12:
		yyval.obj = new DropTableDML(val_peek(0).sval);

		break;

	    case 13:
		yyval.obj = new DropTableDMLFromCache(val_peek(2).sval);

		break;

	    case 14:
		yyval = new DMLParserVal((Object) new DropHashIndexDML(
			val_peek(0).sval));

		break;

	    case 15:
		yyval = new DMLParserVal((Object) new CreateTableFromQueryDML(
			val_peek(2).sval, (SQL) val_peek(0).obj));

		break;

	    case 16:
		tempObject = val_peek(1).obj;
		columns = null;
		if (tempObject instanceof Columns)
		    columns = (Columns) tempObject;
		else {
		    columns = new Columns();
		    columns.add((Column) (tempObject));
		}
		yyval = new DMLParserVal((Object) new CreateHashIndexDML(
			val_peek(5).sval, val_peek(3).sval, columns));

		break;

	    case 17:
		yyval = new DMLParserVal(new CreateXMLTableUsingSpecDML(val_peek(2).sval));

		break;

	    case 18:
		SaveXMLTableFromQueryDML sq = new SaveXMLTableFromQueryDML(
			(SQL) val_peek(3).obj, val_peek(1).sval, val_peek(0).sval);

		yyval = new DMLParserVal(sq);

		break;

	    case 19:
		SaveXMLTableDML s = new SaveXMLTableDML(val_peek(2).sval);
		s.setSavePath(val_peek(1).sval);
		s.setTableSpecName(val_peek(0).sval);
		yyval = new DMLParserVal(s);

		break;

	    case 20:
		yyval = new DMLParserVal(null);

		break;

	    case 22:
		yyval = new DMLParserVal(val_peek(0).sval);

		break;

	    case 23:
		yyval = new DMLParserVal(null);

		break;

	    case 25:
		yyval = new DMLParserVal(val_peek(0).sval);

		break;

	    case 27:
		tempObject = val_peek(0).obj;
		JoinCond joinCond = null;
		if (tempObject instanceof JoinCond)
		    joinCond = (JoinCond) tempObject;
		else {
		    joinCond = new JoinCond();
		    joinCond.add((CondElem) (tempObject));
		}
		// The join type and condition are attached to the right-hand table, which is appended to
		// the table list. If the left side is a lone TableDescr, it starts a new Vector.
		joinCond.setJoinType(val_peek(3).ival);
		TableDescr tTable = (TableDescr) val_peek(2).obj;
		tTable.setJoinCond(joinCond);
		tempObject = val_peek(4).obj;
		vCondition = new Vector();
		if (tempObject instanceof TableDescr)
		    vCondition.add((TableDescr) tempObject);
		else {
		    vCondition = (Vector) tempObject;
		}
		vCondition.add(tTable);
		yyval = new DMLParserVal((Object) vCondition);

		break;

	    case 28:
		TableDescr tabledescr = new TableDescr(val_peek(1).sval, val_peek(0).sval);
		yyval = new DMLParserVal((Object) tabledescr);

		break;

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

	    case 30:
		TableDescr temp = new TableDescr((SubqueryFunc) val_peek(1).obj,
			val_peek(0).sval);
		yyval = new DMLParserVal((Object) temp);

		break;

	    case 32:
		yyval = new DMLParserVal(JoinCond.INNER_JOIN);

		break;

	    case 33:
		yyval = new DMLParserVal(JoinCond.INNER_JOIN);

		break;

	    case 34:
		yyval = new DMLParserVal(JoinCond.FULL_OUTER_JOIN);

		break;

	    case 35:
		yyval = new DMLParserVal(JoinCond.RIGHT_OUTER_JOIN);

		break;

	    case 36:
		yyval = new DMLParserVal(JoinCond.LEFT_OUTER_JOIN);

		break;

	    case 38:
		CondElem e = (CondElem) val_peek(0).obj;
		tempObject = val_peek(2).obj;
		JoinCond joincond = new JoinCond();
		// The first two conditions start a new JoinCond; later ones are appended to the existing
		// one.
		if (tempObject instanceof CondElem) {
		    joincond.add((CondElem) tempObject);
		    joincond.add(e);
		} else {
		    joincond = (JoinCond) tempObject;
		    joincond.add(e);
		}
		yyval = new DMLParserVal((Object) joincond);

		break;

	    case 39:
		CondElem condelem = new CondElem((Column) val_peek(2).obj,
			(Column) val_peek(0).obj);
		yyval = new DMLParserVal((Object) condelem);

		break;

	    case 44:
		yyval = new DMLParserVal(null);

		break;

	    case 45:
		yyval = new DMLParserVal(val_peek(0).sval);

		break;

	    case 49:
		yyval = new DMLParserVal(val_peek(0).sval);

		break;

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
		yyval = new DMLParserVal((Object) vSet);

		break;

	    case 52:
		s1 = new Set((Column) val_peek(2).obj, (Func) val_peek(0).obj);
		yyval = new DMLParserVal((Object) s1);

		break;

	    case 53:
		SQL temp_sql = (SQL) val_peek(1).obj;
		tempObject = val_peek(0).obj;
		// Without ORDER BY the sort conditions are left unset.
		if (tempObject != null)
		    temp_sql.setSortConditions((SortItems) tempObject);

		yyval = new DMLParserVal((Object) temp_sql);

		break;

	    case 54:
		tempObject = val_peek(0).obj;

		// Without sort items the inner query value is passed through unchanged, with no wrapper.
		if (tempObject != null)
		    yyval = new DMLParserVal(new SQLExprSort(
			    (SQL) val_peek(1).obj, (SortItems) tempObject));
		else
		    yyval = val_peek(1);

		break;

	    case 55:
		SQLExpr sqlexpr1 = new SQLExpr((SQL) val_peek(2).obj, (SQL) val_peek(0).obj,
			0);
		yyval = new DMLParserVal((Object) sqlexpr1);

		break;

	    case 56:
		sqlexpr1 = new SQLExpr((SQL) val_peek(3).obj, (SQL) val_peek(0).obj, 1);
		yyval = new DMLParserVal((Object) sqlexpr1);

		break;

	    case 57:
		sqlexpr1 = new SQLExpr((SQL) val_peek(2).obj, (SQL) val_peek(0).obj, 0);
		yyval = new DMLParserVal((Object) sqlexpr1);

		break;

	    case 58:
		sqlexpr1 = new SQLExpr((SQL) val_peek(3).obj, (SQL) val_peek(0).obj, 1);
		yyval = new DMLParserVal((Object) sqlexpr1);

		break;

	    case 59:
		vCondition = new Vector();

		boolean isDistinct = false;
		// Positions from the right: 7 max-rows limit, 6 distinct flag, 5 projection, 3 tables, 2
		// where, 1 group by, 0 having.
		Object columnConditions = val_peek(5).getObject();
		isDistinct = val_peek(6).bval;

		Object tables = val_peek(3).obj;

		Object whereConditions = val_peek(2).getObject();
		Object groupConditions = val_peek(1).getObject();
		Object havingConditions = val_peek(0).getObject();

		if (columnConditions instanceof Func)
		    vCondition.add(columnConditions);
		else
		    vCondition = (Vector) columnConditions;

		SQL resultingSQL = new SQL();

		// A null where, having or group part leaves that part of the SQL unset.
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

		yyval = new DMLParserVal((Object) resultingSQL);

		break;

	    case 60:
		yyval = new DMLParserVal((Object) new MaxRowsLimitation());

		break;

	    case 61:
		yyval = new DMLParserVal((Object) new MaxRowsLimitation(
			val_peek(0).ival));

		break;

	    case 62:
		yyval = new DMLParserVal((Object) new MaxRowsLimitation(
			val_peek(1).ival, 1));

		break;

	    case 65:
		SQL subqueryFormula = (SQL) val_peek(1).obj;

		yyval = new DMLParserVal((Object) new SubqueryFunc(subqueryFormula));

		break;

	    case 66:
		yyval = new DMLParserVal(false);

		break;

	    case 67:
		yyval = new DMLParserVal(false);

		break;

	    case 68:
		yyval = new DMLParserVal(true);

		break;

	    case 69:
		yyval = new DMLParserVal(true);

		break;

	    case 70:
		tempObject = val_peek(0).obj;
		Vector tmp = new Vector();
		tmp.add(tempObject);
		yyval = new DMLParserVal((Object) tmp);

		break;

	    case 71:
		yyval = new DMLParserVal(true);

		break;

	    case 72:
		tempObject = val_peek(0).obj;
		tmp = new Vector();
		tmp.add(tempObject);
		yyval = new DMLParserVal((Object) tmp);

		break;

	    case 74:
		Cond condOr1 = (Cond) val_peek(2).obj;
		Cond condOr2 = (Cond) val_peek(0).obj;
		RingCond or = new RingCond(condOr1);
		or.addBoolCondition(condOr2, -1);
		yyval = new DMLParserVal((Object) or);

		break;

	    case 75:
		Cond condAnd1 = (Cond) val_peek(2).obj;
		Cond condAnd2 = (Cond) val_peek(0).obj;
		RingCond and = new RingCond(condAnd1);
		and.addBoolCondition(condAnd2, -2);
		yyval = new DMLParserVal((Object) and);

		break;

	    case 76:
		NotCond notCond = new NotCond((Cond) val_peek(0).obj);
		yyval.obj = notCond;

		break;

	    case 77:
		yyval = val_peek(1);

		break;

	    case 85:
		Func leftFunc = (Func) val_peek(2).obj;
		Func rightFunc = (Func) val_peek(0).obj;
		Cond cond1 = new Cond(leftFunc, rightFunc, 0);
		yyval = new DMLParserVal((Object) cond1);

		break;

	    case 86:
		leftFunc = (Func) val_peek(2).obj;
		rightFunc = (Func) val_peek(0).obj;
		cond1 = new Cond(leftFunc, rightFunc, 3);
		yyval = new DMLParserVal((Object) cond1);

		break;

	    case 87:
		leftFunc = (Func) val_peek(2).obj;
		rightFunc = (Func) val_peek(0).obj;
		cond1 = new Cond(leftFunc, rightFunc, 4);
		yyval = new DMLParserVal((Object) cond1);

		break;

	    case 88:
		leftFunc = (Func) val_peek(3).obj;
		rightFunc = (Func) val_peek(0).obj;
		cond1 = new Cond(leftFunc, rightFunc, 1);
		yyval = new DMLParserVal((Object) cond1);

		break;

	    case 89:
		leftFunc = (Func) val_peek(3).obj;
		rightFunc = (Func) val_peek(0).obj;
		cond1 = new Cond(leftFunc, rightFunc, 2);
		yyval = new DMLParserVal((Object) cond1);

		break;

	    case 90:
		leftFunc = (Func) val_peek(3).obj;
		rightFunc = (Func) val_peek(0).obj;
		cond1 = new Cond(leftFunc, rightFunc, 5);
		yyval = new DMLParserVal((Object) cond1);

		break;

	    case 91:
		NullCond nullCond = new NullCond((Func) val_peek(2).obj, true);
		yyval = new DMLParserVal((Object) nullCond);

		break;

	    case 92:
		nullCond = new NullCond((Func) val_peek(3).obj, false);
		yyval = new DMLParserVal((Object) nullCond);

		break;

	    case 93:
		nullCond = new NullCond((Func) val_peek(3).obj, val_peek(1).bval);
		yyval = new DMLParserVal((Object) nullCond);

		break;

	    case 94:
		BetweenCond betweenCond = new BetweenCond((Func) val_peek(5).obj,
			(Func) val_peek(2).obj, (Func) val_peek(0).obj,
			val_peek(4).bval);
		yyval = new DMLParserVal((Object) betweenCond);

		break;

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
		// A false flag wraps the membership test in NotCond. The subquery form below does the
		// same.
		if (val_peek(4).bval)
		    cond = new InValuesCond((Func) val_peek(5).obj, vec);
		else
		    cond = new NotCond(new InValuesCond((Func) val_peek(5).obj, vec));
		yyval = new DMLParserVal(cond);

		break;

	    case 96:
		LikeCond likeCond = new LikeCond((Func) val_peek(3).obj,
			val_peek(0).sval, val_peek(2).bval);
		yyval = new DMLParserVal((Object) likeCond);

		break;

	    case 97:
		// The parameter's value is read as a string and used as the pattern.
		String par = getParameter(val_peek(1).sval).getString();

		likeCond = new LikeCond((Func) val_peek(6).obj, par, val_peek(5).bval);
		yyval = new DMLParserVal((Object) likeCond);

		break;

	    case 98:
		SubqueryFunc subqf = (SubqueryFunc) val_peek(0).obj;

		cond = null;
		if (val_peek(2).bval)
		    cond = new InSubqueryCond((Func) val_peek(3).obj, subqf);
		else
		    cond = new NotCond(new InSubqueryCond((Func) val_peek(3).obj, subqf));

		yyval = new DMLParserVal(cond);

		break;

	    case 99:
		yyval = new DMLParserVal(true);

		break;

	    case 100:
		yyval = new DMLParserVal(false);

		break;

	    case 101:
		yyval = new DMLParserVal(true);

		break;

	    case 102:
		ArrayList tmpList = new ArrayList();
		tempObject = val_peek(0).obj;

		if (tempObject instanceof Column)
		    tmpList.add(tempObject);
		else
		    tmpList = (ArrayList) tempObject;

		yyval = new DMLParserVal((Object) tmpList);

		break;

	    case 103:
		yyval = new DMLParserVal(true);

		break;

	    case 104:
		SortItems si = new SortItems();
		tempObject = val_peek(0).obj;

		if (tempObject instanceof SortItem)
		    si.add((SortItem) tempObject);
		else
		    si = (SortItems) tempObject;

		yyval = new DMLParserVal((Object) si);

		break;

	    case 105:
		SortItems si1 = new SortItems();
		tempObject = val_peek(0).obj;

		if (tempObject instanceof SortItem)
		    si1.add((SortItem) tempObject);
		else
		    si1 = (SortItems) tempObject;

		yyval = new DMLParserVal((Object) si1);

		break;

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

		yyval = new DMLParserVal((Object) si3);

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

		yyval = new DMLParserVal((Object) si3);

		break;

	    case 110:
		yyval = new DMLParserVal((Object) new SortItem((Column) val_peek(0).obj));

		break;

	    case 111:
		yyval = new DMLParserVal((Object) new SortItem((Column) val_peek(1).obj));

		break;

	    case 112:
		yyval = new DMLParserVal((Object) new SortItem((Column) val_peek(1).obj, false));

		break;

	    case 113:
		yyval = new DMLParserVal((Object) new SortItem(val_peek(0).ival));

		break;

	    case 114:
		yyval = new DMLParserVal((Object) new SortItem(val_peek(1).ival));

		break;

	    case 115:
		yyval = new DMLParserVal((Object) new SortItem(val_peek(1).ival, false));

		break;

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

		yyval = new DMLParserVal((Object) groupBy);

		break;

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

		yyval = new DMLParserVal((Object) tVector);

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

		yyval = new DMLParserVal((Object) tVector);

		break;

	    case 122:
		yyval = new DMLParserVal((Object) new WildcardFunc());

		break;

	    case 123:
		yyval = new DMLParserVal((Object) new WildcardFunc(val_peek(2).sval));

		break;

	    case 124:
		Func temp1 = (Func) val_peek(1).obj;
		if (val_peek(0).sval != null)
		    temp1.setAlias(val_peek(0).sval);
		yyval = new DMLParserVal((Object) temp1);

		break;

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
		yyval = new DMLParserVal((Object) columns);

		break;

	    case 129:
		yyval = new DMLParserVal(false);

		break;

	    case 131:
		// The second symbol is a throwaway Column that carries only size; just its length and
		// decimal count are copied.
		Column tempColumn = (Column) val_peek(1).obj;
		Column tCol1 = (Column) (val_peek(0).obj);

		tempColumn.setLength(tCol1.getLength());
		tempColumn.setDecimalCount(tCol1.getDecimalCount());
		yyval = new DMLParserVal((Object) tempColumn);

		break;

	    case 132:
		// "temp" is only a placeholder name; rule 131 reads nothing but length and decimal count
		// from this column.
		tempColumn = new Column("temp");
		yyval = new DMLParserVal((Object) tempColumn);

		break;

	    case 133:
		tempColumn = new Column("temp");
		tempColumn.setLength(val_peek(1).ival);
		yyval = new DMLParserVal((Object) tempColumn);

		break;

	    case 134:
		tempColumn = new Column("temp");
		tempColumn.setLength(val_peek(3).ival);
		tempColumn.setDecimalCount(val_peek(1).ival);
		yyval = new DMLParserVal((Object) tempColumn);

		break;

	    // These rules do not assign yyval, so the result is the first symbol's value taken before
	    // the switch, with the column changed in place.
	    case 135:
		((Column) val_peek(1).obj)
			.setKind(0);

		break;

	    case 136:
		((Column) val_peek(1).obj)
			.setKind(1);

		break;

	    case 137:
		((Column) val_peek(1).obj)
			.setKind(5);

		break;

	    case 138:
		((Column) val_peek(1).obj)
			.setKind(2);

		break;

	    case 139:
		((Column) val_peek(1).obj)
			.setKind(4);

		break;

	    case 140:
		((Column) val_peek(1).obj)
			.setKind(3);

		break;

	    case 141:
		((Column) val_peek(1).obj)
			.setKind(11);

		break;

	    case 142:
		((Column) val_peek(1).obj)
			.setKind(11);
		((Column) val_peek(1).obj).setColumnClass(Boolean.class);

		break;

	    case 143:
		((Column) val_peek(1).obj)
			.setKind(11);
		((Column) val_peek(1).obj).setColumnClass(MemoType.class);

		break;

	    case 144:
		((Column) val_peek(1).obj)
			.setKind(11);
		Class class2 = null;
		try {
		    // The class name is resolved while parsing; a failure aborts the parse with a message
		    // that carries the name.
		    class2 = Class.forName(val_peek(0).sval);
		} catch (Exception e1) {
		    throw new Exception("Class " + val_peek(0).sval
			    + " not found. Error was:" + e1.getMessage());
		}
		((Column) val_peek(1).obj).setColumnClass(class2);
		break;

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
		yyval = new DMLParserVal((Object) columns);

		break;

	    case 148:
		String temp2 = val_peek(2).sval;
		Column tCol = (Column) val_peek(0).obj;
		tCol.setTableAlias(temp2);
		yyval = new DMLParserVal((Object) tCol);

		break;

	    case 149:
		String temp3 = val_peek(0).sval;
		yyval = new DMLParserVal((Object) new Column(temp3));

		break;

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

		yyval = new DMLParserVal((Object) tVector);

		break;

	    case 153:
		yyval = new DMLParserVal((Object) new NullFunc());

		break;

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

		yyval = new DMLParserVal((Object) tVector);

		break;

	    case 157:
		String function = val_peek(3).sval;
		RowCountFunc rf = null;

		// Only count(*) is accepted here; any other function name throws.
		if (function.equalsIgnoreCase("count")) {
		    RowCountFunc rf1 = new RowCountFunc();
		    rf = rf1;
		    yyval = new DMLParserVal((Object) rf);

		} else
		    throw new SQLEngineException("Incorrect syntax: " + function + "(*)");

		break;

	    case 158:
		function = val_peek(4).sval;
		Object temp_object = null;

		DistinctFunc df = new DistinctFunc(
			new ColumnFunc((Column) val_peek(1).obj));

		Class temp_class = null;
		try {
		    // A lookup failure is rethrown as SQLEngineException. The handler class must expose a
		    // public constructor taking one Func, otherwise getConstructor's exception propagates
		    // out of yyparse.
		    temp_class = Catalog.getFunctionHandlerClass(function);
		} catch (Exception ex) {
		    throw new SQLEngineException(
			    "Incorrect aggregate function: " + function);
		}

		Constructor cons = temp_class
			.getConstructor(new Class[] { Class.forName("com.xdbcapi.Func") });
		temp_object = cons.newInstance(new Object[] { df });

		yyval = new DMLParserVal(temp_object);
		break;

	    case 159:
		temp_object = null;
		tempObject = val_peek(1).obj;

		Func[] arguments = null;

		function = val_peek(3).sval;

		// One argument arrives bare and several arrive as a Vector, so f(a, b, c) yields a
		// 3-element array.
		if (tempObject instanceof Vector) {
		    arguments = new Func[((Vector) tempObject).size()];
		    for (int i = 0; i < arguments.length; i++)
			arguments[i] = (Func) ((Vector) tempObject).get(i);
		} else {
		    arguments = new Func[1];
		    arguments[0] = (Func) tempObject;
		}

		tempObject = Catalog.getFunctionHandler(function);

		if (tempObject instanceof Class) {
		    // the handler is a function class, built from the arguments
		    temp_class = (Class) tempObject;
		    Class[] params = (Class[]) null;

		    params = new Class[arguments.length];

		    // The constructor is looked up with one Func parameter per argument, so a 3-argument
		    // call needs a constructor with three Func parameters.
		    for (int i = 0; i < arguments.length; i++) {
			params[i] = Class.forName("com.xdbcapi.Func");
		    }
		    cons = temp_class.getConstructor(params);
		    temp_object = cons.newInstance(arguments);
		} else {
		    // the handler names a method
		    temp_object = new MethodFunc((String) tempObject, arguments);
		}

		yyval = new DMLParserVal(temp_object);
		break;

	    case 160:
		temp_object = null;

		arguments = new Func[0];

		function = val_peek(2).sval;

		tempObject = Catalog.getFunctionHandler(function);

		if (tempObject instanceof Class) {
		    // the handler is a function class, built without arguments
		    temp_class = (Class) tempObject;

		    // The handler class needs an accessible no-argument constructor.
		    temp_object = temp_class.newInstance();
		} else {
		    // the handler names a method
		    temp_object = new MethodFunc((String) tempObject, arguments);
		}

		yyval = new DMLParserVal(temp_object);
		break;

	    case 161:
		tempObject = val_peek(1).obj;
		Func t1 = (Func) val_peek(6).obj;
		String t2 = val_peek(3).sval;

		arguments = null;
		if (tempObject instanceof Vector) {
		    arguments = new Func[((Vector) tempObject).size()];
		    for (int i = 0; i < arguments.length; i++)
			arguments[i] = (Func) ((Vector) tempObject).get(i);
		} else {
		    arguments = new Func[1];
		    arguments[0] = (Func) tempObject;
		}

		yyval = new DMLParserVal(new ObjectMethodFunc(t1, t2,
			arguments));

		break;

	    case 162:
		t1 = (Func) val_peek(5).obj;
		t2 = val_peek(2).sval;

		Func[] objectArguments = new Func[0];

		yyval = new DMLParserVal(new ObjectMethodFunc(t1, t2,
			objectArguments));

		break;

	    case 163:
		t1 = (Func) val_peek(3).obj;
		t2 = val_peek(0).sval;

		yyval = new DMLParserVal(new ObjectFieldFunc(t1, t2));

		break;

	    case 164:
		Func temp1_ = (Func) val_peek(2).obj;
		Func temp2_ = (Func) val_peek(0).obj;
		// The right operand is attached to the left Func itself, which is then wrapped in a
		// RingFunc, so the left Func is modified in place.
		temp1_.addOutsideFunc(2, temp2_);
		RingFunc rfu = new RingFunc(temp1_);
		yyval = new DMLParserVal((Object) rfu);

		break;

	    case 165:
		temp1_ = (Func) val_peek(2).obj;
		temp2_ = (Func) val_peek(0).obj;
		temp1_.addOutsideFunc(3, temp2_);
		rfu = new RingFunc(temp1_);
		yyval = new DMLParserVal((Object) rfu);

		break;

	    case 166:
		temp1_ = (Func) val_peek(2).obj;
		temp2_ = (Func) val_peek(0).obj;
		temp1_.addOutsideFunc(4, temp2_);
		rfu = new RingFunc(temp1_);
		yyval = new DMLParserVal((Object) rfu);

		break;

	    case 167:
		temp1_ = (Func) val_peek(2).obj;
		temp2_ = (Func) val_peek(0).obj;
		temp1_.addOutsideFunc(5, temp2_);
		rfu = new RingFunc(temp1_);
		yyval = new DMLParserVal((Object) rfu);

		break;

	    case 168:
		// The one-operand form is built as the constant 0 combined with the operand through code
		// 3.
		ConstFunc cf = new ConstFunc(0);
		temp2_ = (Func) val_peek(0).obj;
		cf.addOutsideFunc(3, temp2_);
		rfu = new RingFunc(cf);
		yyval = new DMLParserVal((Object) rfu);

		break;

	    case 169:
		Func innerFunc = (Func) val_peek(1).obj;
		rfu = new RingFunc(innerFunc);

		yyval = new DMLParserVal((Object) rfu);

		break;

	    case 171:
		yyval = new DMLParserVal((Object) new ColumnFunc((Column) val_peek(0).obj));

		break;

	    case 172:
		ConstFunc constfunc = new ConstFunc(val_peek(0).ival);

		yyval = new DMLParserVal((Object) constfunc);

		break;

	    case 173:
		constfunc = new ConstFunc(val_peek(0).lval);

		yyval = new DMLParserVal((Object) constfunc);

		break;

	    case 174:
		constfunc = new ConstFunc(val_peek(0).fval);

		yyval = new DMLParserVal((Object) constfunc);

		break;

	    case 175:
		constfunc = new ConstFunc(val_peek(0).dval);

		yyval = new DMLParserVal((Object) constfunc);

		break;

	    case 176:
		constfunc = new ConstFunc(val_peek(0).sval);

		yyval = new DMLParserVal((Object) constfunc);

		break;

	    case 177:
		String timeFormatType = val_peek(2).sval;
		Date o = null;

		// Only t, ts and d are accepted, ignoring case, and this is checked before any parsing.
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

		    // SimpleDateFormat is lenient by default, parses from the start of the text and uses
		    // the default time zone.
		    o = simpleformat.parse(val_peek(1).sval);
		} catch (Exception ex) {
		    throw new Exception("Can't parse time " + val_peek(1).sval
			    + " using escape format 'hh:mm:ss'");

		}
		constfunc = new ConstFunc(o);

		yyval = new DMLParserVal((Object) constfunc);
		break;

	    case 178:
		// The parameter's value becomes a constant at parse time.
		ConstFunc cf_ = new ConstFunc(getParameter(val_peek(1).sval));
		yyval = new DMLParserVal((Object) cf_);
		break;

	    case 180:
		ConstFunc con = new ConstFunc(new Value(new Boolean(true)));
		yyval = new DMLParserVal((Object) con);

		break;

	    case 181:
		con = new ConstFunc(new Value(new Boolean(false)));
		yyval = new DMLParserVal((Object) con);
		break;

	    case 186:
		yyval = new DMLParserVal(val_peek(1).sval);

		break;

	    case 187:
		yyval = new DMLParserVal("");

		break;

	    case 188:
		yyval = new DMLParserVal(val_peek(1).sval);

		break;

	    case 194:
		yyval = new DMLParserVal(val_peek(1).sval);
		break;

	    case 195:
		yyval = new DMLParserVal(val_peek(1).sval);
		break;

	    }
	    // Pop the rule's states and values, then take the goto from the state now exposed.
	    state_drop(yym);
	    yystate = state_peek(0);
	    val_drop(yym);
	    yym = yylhs[yyn];
	    // Reducing to the start symbol while back in state 0 means a whole statement has been
	    // matched. The parser enters final state 8 and returns 0 only if the next token is end of
	    // input; otherwise it keeps parsing.
	    if (yystate == 0 && yym == 0) {
		// 8 is the final state
		yystate = 8;
		state_push(8);
		val_push(yyval);
		if (yychar < 0) {
		    if ((yychar = nextToken()) < 0) {
			yychar = 0;
		    }
		}
		if (yychar == 0) {
		    return 0;
		}
		continue;
	    }
	    // Goto lookup with the same bounds and yycheck test as the shift lookup, falling back to
	    // yydgoto when the slot does not match.
	    if ((yyn = yygindex[yym]) != 0 && (yyn += yystate) >= 0
		    && yyn <= 1710 && yycheck[yyn] == yystate) {
		yystate = yytable[yyn];
	    } else {
		yystate = yydgoto[yym];
	    }
	    state_push(yystate);
	    val_push(yyval);
	}
    }

    /**
     * Debugging stays off.
     */
    public DMLParser() {

    }

    public DMLParser(boolean yydebug) {
	this.yydebug = yydebug;
    }
}
