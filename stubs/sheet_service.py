#!/usr/bin/env python3
"""Stand-in for the sheet service, which can't be had here; the ads side is a plain stand-in of an
ad service. It answers checkAppUpdate.php and ads.php from a data file (sheet_service.json beside
it, read anew on every request) and serves the files under files/ (a placeholder APK, ad images).
Relative paths in the data file are answered as URLs on this server.

    python3 stubs/sheet_service.py --port 8080     # the app's base URL is then http://localhost:8080/api/
"""
import argparse
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urljoin

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        with open(self.server.data) as f:
            data = json.load(f)
        base = "http://%s/" % self.headers["Host"]
        length = int(self.headers.get("Content-Length") or 0)
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode()).items()}
        endpoint = self.path.split("?")[0].rsplit("/", 1)[-1]
        if endpoint == "checkAppUpdate.php":
            update = dict(data["update"], apkUrl=urljoin(base, data["update"]["apkUrl"]))
            self.reply(200, "application/json", json.dumps(update).encode())
        elif endpoint == "ads.php":
            ads = [dict(ad, ads_image=urljoin(base, ad["ads_image"])) for ad in data["ads"]
                   if ad["ads_type"] == form.get("ads_type") and str(ad["ads_status"]) == form.get("ads_status")]
            answer = {"data": ads, "message": "%d ads" % len(ads), "status": bool(ads)}
            self.reply(200, "application/json", json.dumps(answer).encode())
        else:
            self.reply(404, "text/plain", b"not found")

    def do_GET(self):
        name = os.path.basename(self.path.split("?")[0])
        path = os.path.join(HERE, "files", name)
        if self.path.startswith("/files/") and os.path.isfile(path):
            with open(path, "rb") as f:
                self.reply(200, "application/octet-stream", f.read())
        else:
            self.reply(404, "text/plain", b"not found")

    def reply(self, status, content_type, body):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8080, help="0 picks a free port")
    parser.add_argument("--data", default=os.path.join(HERE, "sheet_service.json"))
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.data = args.data
    print("listening on %d" % server.server_address[1], flush=True)
    server.serve_forever()
