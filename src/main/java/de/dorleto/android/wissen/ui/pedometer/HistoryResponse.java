/*
 * Pairs one week's session and step totals for HistoryActivity. A null session becomes an empty
 * Session so session.time can be read without a check, while steps is kept as given. toString
 * prints both parts for the debug log.
 */
package de.dorleto.android.wissen.ui.pedometer;

import de.dorleto.android.wissen.model.db.Session;
import de.dorleto.android.wissen.model.db.Steps;

public class HistoryResponse
{
    public final Steps steps;
    public final Session session;

    public HistoryResponse(Session session, Steps steps)
    {
        this.steps = steps;
        this.session = session == null ? new Session() : session;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("HistoryResponse{");
        sb.append("steps=").append(steps);
        sb.append(", session=").append(session);
        sb.append('}');
        return sb.toString();
    }
}
