"""Stands in for the app's server (http://api.example/mobile/*.php), which can't be had here.

Usage: python3 stubs/server/server.py PORT  (serves on 127.0.0.1)

Every endpoint takes a form POST and answers JSON {"status": "200" or "400", "content": ...},
computed from the tables that schema.sql (beside this file) creates and seeds, "400" where
nothing matches.
"""
import json
import os
import sqlite3
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

db = sqlite3.connect(":memory:")
db.row_factory = sqlite3.Row
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "schema.sql")) as f:
    db.executescript(f.read())

# Tables news.php may read, each with the columns the app reads from it.
NEWS_TABLES = {
    "tbl_domain": "SELECT url FROM tbl_domain ORDER BY id",
    "tbl_log": "SELECT Name, entry_price, Target1, Target2, Toploss FROM tbl_log ORDER BY id",
    "tbl_trading_master": "SELECT master_id, Name FROM tbl_trading_master ORDER BY master_id",
    "tbl_script_level": "SELECT lavel_name FROM tbl_script_level ORDER BY id",
    "tbl_plan": "SELECT plan, one_month, three_month, six_month, one_year FROM tbl_plan ORDER BY id",
}


def rows(sql, *args):
    return [dict(r) for r in db.execute(sql, args)]


def customer_exists(form):
    return db.execute("SELECT 1 FROM customer WHERE id = ?", (form.get("customer_id"),)).fetchone()


def register(form):
    if db.execute("SELECT 1 FROM customer WHERE mobile = ?", (form.get("mobile"),)).fetchone():
        return None
    cur = db.execute("INSERT INTO customer (name, mobile, email) VALUES (?, ?, ?)",
                     (form.get("name"), form.get("mobile"), form.get("email")))
    db.commit()
    return str(cur.lastrowid)


def news(form):
    sql = NEWS_TABLES.get(form.get("tbl_domain", "").strip())
    return rows(sql) if sql else None


def tradingtype(form):
    if form.get("tbl_domain") != "tbl_script":
        return None
    return rows("SELECT id, Name FROM tbl_script WHERE trading_type = ? ORDER BY id",
                form.get("trading_type"))


def script(form):
    if form.get("table") != "tbl_script":
        return None
    return rows("SELECT id, Name, entry_price, Target1, Target2, Toploss, is_active, transaction_type"
                " FROM tbl_script WHERE id = ?", form.get("id"))


def join_notification(form):
    if not customer_exists(form):
        return None
    unseen = rows("SELECT Name, date FROM notification WHERE id NOT IN"
                  " (SELECT notification_id FROM notification_seen WHERE customer_id = ?)"
                  " ORDER BY date DESC", form["customer_id"])
    return json.dumps(unseen) if unseen else None


def notification(form):
    if not customer_exists(form):
        return None
    cur = db.execute("INSERT OR IGNORE INTO notification_seen (customer_id, notification_id)"
                     " SELECT ?, id FROM notification", (form["customer_id"],))
    db.commit()
    return str(cur.rowcount) if cur.rowcount else None


def learning(form):
    return rows("SELECT date, description FROM learning ORDER BY date DESC")


ENDPOINTS = {
    "/mobile/register.php": register,
    "/mobile/news.php": news,
    "/mobile/tradingtype.php": tradingtype,
    "/mobile/script.php": script,
    "/mobile/join_notification.php": join_notification,
    "/mobile/notification.php": notification,
    "/mobile/learning.php": learning,
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        endpoint = ENDPOINTS.get(self.path.split("?")[0])
        if endpoint is None:
            self.send_error(404)
            return
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        content = endpoint(form)
        answer = {"status": "200", "content": content} if content else {"status": "400", "content": ""}
        data = json.dumps(answer).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
