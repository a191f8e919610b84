/*
 * Pairs one Column with one Func; the constructor sets both and the package-private setters can
 * replace either.
 */
package xdbc.database.sql;

class Set{
    private Column column;
    private Func func;

    public Set(Column col, Func fnc){
	column=col;
	func=fnc;
    }
    Column getColumn(){
	return column;
    }

    Func getFunc(){
	return func;
    }

    void setColumn(Column column){
	this.column=column;
    }

    void setFunc(Func func){
	this.func=func;
    }
}
