package xdbc.database.sql;
import java.util.Hashtable;

public class DMLParser {
    DMLParserVal yylval;
    final static String yyname[];

    private int compiledType = 0;

    int getCompiledType() {
        return compiledType;
    }

    private SQL sql = null;

    SQL getSQL() {
        return sql;
    }

    private DML dml = null;

    DML getDML() {
        return dml;
    }

    private boolean parsed = false;
    // '-' means the lexer is currently outside any quoted section
    private char quoteChar = '-';
    private String currentToken;
    private int position = 0;
    private String functionNames[] = Catalog.getFuncHandlerList();
    private String lastWord = "";
    private StringBuffer buffer = new StringBuffer();
    private Hashtable params = new Hashtable();


    private void syntaxError(String err) throws Exception {
        throw new SQLEngineException("Incorrect syntax near the word '" + lastWord + "' (position: " + position + "). See realized SQL specification in the driver documentation");
    }

    private Value getParameter(String param) throws Exception {
        if (params.containsKey(param)) {
            return (Value) params.get(param);
        }
        throw new SQLEngineException("Parameter '" + param+"' not found");
    }

    private static Hashtable keywords;

    private static int keywordToken(String token) {
        Integer integer = (Integer) keywords.get(token.toUpperCase());
        return (integer != null) ? integer.intValue() : -1;
    }

    /**
     * Returns the next token code and leaves position just past what was consumed. Outside quotes
     * a word ends at whitespace or a delimiter. A word is tried as a function name (262), then a
     * keyword, then an int (257), long (259), double (261), and otherwise becomes a string (260).
     * For example, "3000000000" overflows int and becomes 259. Returns 0 at end of input.
     */
    private int nextToken() {

        char whitespace[] = new char[]{' ', '\t', '\n', '\r'};
        char delimiters[] = new char[]{',', '(', ')', '+', '-', '*', '/', '"', '>', '<', '=', '\'', '.', '{', '}', '@', '!'};
        boolean space;
        boolean delimiter;
        boolean function;
        // lastWord keeps the previous non-empty word so syntax errors can point at it.
        if (buffer.length() != 0) {
            lastWord = buffer.toString();
        }
        buffer = new StringBuffer();
        for (int next = position; next < currentToken.length(); next++) {
            char token = currentToken.charAt(next);
            // Escapes are decoded both inside and outside quotes. The trailing space added by the
            // constructors keeps next + 1 in range when the input ends with a backslash.
            if (token == '\\' && (currentToken.charAt(next + 1) == '"' || currentToken.charAt(next + 1) == '\'' || currentToken.charAt(next + 1) == '\\')) {
                buffer.append(currentToken.charAt(next + 1));
                next++;
                continue;
            } else if (token == '\\' && currentToken.charAt(next + 1) == 'n') {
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
            // An opening quote is returned as its own token. At a closing quote, pending text is
            // returned first as 260 and position stays on the quote, so the next call returns the
            // quote and clears quoteChar. An empty literal yields only the two quote tokens.
            if (token == '"' || token == '\'' || token == '!' || token == '`') {
                if (quoteChar == '-') {
                    quoteChar = token;
                    position = next + 1;
                    return token;
                } else if (quoteChar == token) {
                    if (buffer.length() == 0) {
                        quoteChar = '-';
                        position = next + 1;
                        return token;
                    } else {
                        yylval = new DMLParserVal(buffer.toString());
                        position = next;
                        return 260;
                    }
                }
            }
            if (quoteChar == '-') {
                // A '.' after an all-digit word stays in the word, so "3.14" is one token, while
                // "t.col" splits at the dot.
                if (token == '.' && buffer.length() > 0) {
                    try {
                        Long.parseLong(buffer.toString());
                        buffer.append(token);
                        continue;
                    } catch (NumberFormatException f) {
                    }
                }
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
                if (!space && !delimiter) {
                    buffer = buffer.append(token);
                    continue;
                } else if (space) {
                    position = next + 1;
                } else {
                    // position stays on the delimiter so the pending word is returned first and
                    // the delimiter on the next call.
                    position = next;
                }
            } else {
                buffer.append(token);
                continue;
            }

            if (buffer.length() != 0) {

                for (int i = 0; i < functionNames.length; i++) {
                    if (buffer.toString().equalsIgnoreCase(functionNames[i])) {
                        function = true;
                    }
                }
                if (function) {
                    yylval = new DMLParserVal(buffer.toString());
                    return 262;
                } else {
                    int key_token = keywordToken(buffer.toString());
                    if (key_token != -1) {
                        return key_token;
                    } else {
                        int tk = -1;
                        try {
                            yylval = new DMLParserVal(Integer.parseInt(buffer.toString()));
                            tk = 257;
                        } catch (Exception f) {
                            try {
                                yylval = new DMLParserVal(Long.parseLong(buffer.toString()));
                                tk = 259;
                            } catch (Exception g) {
                                try {
                                    yylval = new DMLParserVal(Double.parseDouble(buffer.toString()));
                                    tk = 261;
                                } catch (Exception h) {
                                    yylval = new DMLParserVal(buffer.toString());
                                    tk = 260;
                                }
                            }
                        }
                        return tk;
                    }
                }
            }
            if (delimiter) {
                position = next + 1;
                return token;
            }
        }
        return 0;
    }

    public DMLParser(String sql) {
        // The trailing space ensures the last word is ended by whitespace and returned.
        currentToken = sql + " ";
    }

    public DMLParser(String sql, Hashtable hash) {
        currentToken = sql + " ";
        params = hash;
    }

    public static void main(String args[]) {
    }

    void yylexdebug(int state, int ch) {
        String s = null;
        // Negative codes are clamped to 0, and codes above 330 are reported as illegal-symbol.
        if (ch < 0) ch = 0;
        if (ch <= 330) //check index bounds
            s = yyname[ch];
        if (s == null)
            s = "illegal-symbol";
        debug("state " + state + ", reading " + ch + " (" + s + ")");
    }


}
