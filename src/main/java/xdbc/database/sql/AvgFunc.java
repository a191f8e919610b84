/*
 * Computes a running SQL average across successive exec calls. The sum is kept in val and the
 * count of non-null inputs in count. Both persist until reset clears them, so the caller must
 * reset between groups. scan adds this object to the vector under the aggregate kind. An outer
 * function, if present, is combined with the average through instr.
 */
package xdbc.database.sql;

import java.util.Vector;

class AvgFunc
extends Func {
    String name = "AVG";
    String rename = "AVG";
    int count = 0;
    Value val = null;

    public AvgFunc(Func fun) throws Exception {
    	addInsideFunc(fun);
    }

    public String getName() {
        return this.name;
    }

    public String getAlias() {
        return this.rename;
    }

    public void setAlias(String alias) {
        this.rename = alias;
    }

    public void reset() {
        this.val = null;
        this.count = 0;
        super.reset();
    }

    Vector scan(int type) {
        Vector vect;
		if (outsideFunc != null)
			vect = outsideFunc.scan(type);
		else
			vect = new Vector();        
        switch (type) {
            // scan for aggregate functions
            case AGREGATE_KIND: {
                vect.add(this);
            }
        }
        return vect;
    }

    public Value exec(SQLTable table, Record r) throws Exception {
        Value val2 = this.insideFunc.exec(table, r);
        switch (val2.getType()) {
            case Column.STRING:
            case Column.OBJECT: {
                throw new SQLEngineException("AVG function supports only numeric data types");
            }
        }
        // The first value seeds the sum even when it is null, and a later non-null value replaces
        // a null seed. For inputs 2, null, 4 the sum and count go 2/1, 2/1, 6/2, returning 2, 2,
        // then 3.
        if (this.val == null) {
            this.val = val2;
            if (!this.val.isNull()) {
                ++this.count;
            }
        } else {
        	if (!val2.isNull()) {
        		++this.count;
        		if (this.val.isNull())
        			this.val = val2;
        		else this.val = this.val.execInstr(this.val, val2, PLUS_FUNC);
            }
        }
        // running sum divided by the number of non-null values
        Value val3 = this.val.execInstr(this.val, new Value(this.count), FLOATDIV_FUNC);
        // The outer function is evaluated on the same record, and its value is joined to the
        // average with this function's own instr.
        if (this.outsideFunc != null)
            return this.val.execInstr(val3, this.outsideFunc.exec(table, r), this.instr);
        return val3;
    }
}
