#!/usr/bin/env python3
"""Stand-in for the video site's API server, which can't be had here.

It answers each request that com.lorririo.data.DataStore makes, in the JSON layout that DataStore
reads, computed from api_data.json beside it and from the request's own parameters.
Start: python3 stubs/api_server.py [port]   (port 8080 by default, on localhost)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "api_data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
SIZE = DATA["page_size"]
VIDEOS = {v["id"]: v for v in DATA["videos"]}
USERS = {u["id"]: u for u in DATA["users"]}
NO_VIDEO, NO_PAGE = 130030102, 130030104
ROOMS_A_PAGE = 20


def error(status, code, message):
    return status, {"error": {"code": code, "message": message}}


def arg(q, name, default=""):
    return q.get(name, [default])[0]


def page_no(q):
    try:
        return int(arg(q, "page", "1"))
    except ValueError:
        return 1


def paged(items, page):
    start = max(page - 1, 0) * SIZE
    return items[start:start + SIZE]


def user_of(q, key="access_token"):
    return next((u for u in DATA["users"] if u["token"] == arg(q, key)), None)


def video_json(v, base):
    return {"id": v["id"], "title": v["title"], "thumbnail": f"{base}/thumbs/{v['id']}.jpg",
            "duration": v["duration"], "view_count": v["views"],
            "comment_count": sum(c["video"] == v["id"] for c in DATA["comments"]),
            "up_count": v["up"], "down_count": v["down"], "published": v["published"],
            "user": {"id": v["owner"], "name": USERS[v["owner"]]["name"]}}


def video_page(videos, page, base):
    items = paged(videos, page)
    return 200, {"total": len(videos), "page": page, "count": len(items),
                 "videos": [video_json(v, base) for v in items]}


def latest(q, base):
    after = [v for v in DATA["videos"] if v["published"] > arg(q, "last")]
    return video_page(sorted(after, key=lambda v: v["published"], reverse=True), 1, base)


def popular(q, base):
    return video_page(sorted(DATA["videos"], key=lambda v: v["views"], reverse=True), page_no(q), base)


def own_list(name):
    def answer(q, base):
        user = user_of(q)
        if user is None:
            return error(401, 100, "unknown access token")
        return video_page([VIDEOS[i] for i in user[name]], page_no(q), base)
    return answer


def rated(q, base):
    vid = arg(q, "video_id")
    if vid not in VIDEOS:
        return error(404, NO_VIDEO, "no such video")
    alike = [v for v in DATA["videos"] if v["rating"] == arg(q, "rating") and v["id"] != vid]
    return video_page(alike, page_no(q), base)


def search(q, base):
    key = arg(q, "key").lower()
    status, body = video_page([v for v in DATA["videos"] if key in v["title"].lower()], page_no(q), base)
    body["videos"] = [{k: v[k] for k in ("id", "title", "thumbnail", "duration", "published")}
                      for v in body["videos"]]
    return status, body


def comment_page(comments, page, base, shape, extra):
    last = max(1, -(-len(comments) // SIZE))
    if page < 1 or page > last:
        return error(404, NO_PAGE, "no such page")
    items = paged(comments, page)
    body = {"total": len(comments), "page": page, "count": len(items),
            "comments": [shape(c, base) for c in items]}
    body.update(extra)
    return 200, body


def video_comment(c, base):
    user = USERS[c["user"]]
    return {"id": c["id"], "content": c["content"], "published": c["published"],
            "user": {"id": user["id"], "name": user["name"], "link": f"{base}/users/{user['id']}"},
            "source": {"name": c["source"], "link": f"{base}/apps/{c['source']}"}}


def comments_of(related):
    def answer(q, base):
        vid = arg(q, "video_id")
        if vid not in VIDEOS:
            return error(404, NO_VIDEO, "no such video")
        if related:
            owner = VIDEOS[vid]["owner"]
            picked = [c for c in DATA["comments"] if c["video"] != vid and VIDEOS[c["video"]]["owner"] == owner]
        else:
            picked = [c for c in DATA["comments"] if c["video"] == vid]
        return comment_page(picked, page_no(q), base, video_comment, {"video_id": vid})
    return answer


def user_comment(c, base):
    video, user = VIDEOS[c["video"]], USERS[c["user"]]
    source = next((s for s in DATA["comments"] if s["id"] == c.get("reply_to")),
                  {"id": "", "content": "", "published": ""})
    return {"id": c["id"], "content": c["content"], "published": c["published"],
            "video": {"id": video["id"], "title": video["title"], "link": f"{base}/videos/{video['id']}"},
            "user": {"id": user["id"], "content": user["name"], "link": f"{base}/users/{user['id']}"},
            "source_comment": {k: source[k] for k in ("id", "content", "published")}}


def user_comments(q, base):
    try:
        uid = int(arg(q, "uid"))
    except ValueError:
        uid = None
    if uid not in USERS:
        return error(404, 100, "no such user")
    mine = [c for c in DATA["comments"] if c["user"] == uid]
    return comment_page(mine, page_no(q), base, user_comment, {"user_id": uid})


def profile(q, base):
    user = user_of(q)
    if user is None:
        return error(401, 100, "unknown access token")
    uid = user["id"]
    own = [v for v in DATA["videos"] if v["owner"] == uid]
    return 200, {"id": str(uid), "name": user["name"], "gender": user["gender"],
                 "description": user["description"], "link": f"{base}/users/{uid}",
                 "avatar": f"{base}/avatars/{uid}.jpg", "avatar_large": f"{base}/avatars/{uid}_large.jpg",
                 "videos_count": len(own), "playlists_count": user["playlists_count"],
                 "favorites_count": len(user["favorites"]),
                 "followers_count": sum(uid in u["following"] for u in DATA["users"]),
                 "following_count": len(user["following"]),
                 "statuses_count": sum(c["user"] == uid for c in DATA["comments"]),
                 "subscribe_count": user["subscribe_count"],
                 "vv_count": sum(v["views"] for v in own), "regist_time": user["regist_time"]}


def live(q, base):
    try:
        offset = max(int(arg(q, "offset", "0")), 0)
    except ValueError:
        offset = 0
    return 200, {"data": [{"game_name": r["game"], "room_id": r["id"], "room_name": r["name"],
                           "room_src": f"{base}/rooms/{r['id']}.jpg", "nickname": r["nickname"],
                           "online": r["online"]} for r in DATA["rooms"][offset:offset + ROOMS_A_PAGE]]}


GET = {"/videos/latest": latest, "/videos/popular": popular, "/videos/favorites": own_list("favorites"),
       "/videos/history": own_list("history"), "/videos/rated": rated, "/videos/search": search,
       "/comments": comments_of(False), "/comments/related": comments_of(True), "/live": live}
POST = {"/users/me": profile, "/users/comments": user_comments}


class Handler(BaseHTTPRequestHandler):
    def answer(self, routes, query):
        url = urlsplit(self.path)
        route = routes.get(url.path)
        q = parse_qs(url.query if query is None else query)
        base = "http://" + self.headers.get("Host", "localhost")
        status, body = route(q, base) if route else error(404, 404, "no such path")
        out = json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def do_GET(self):
        self.answer(GET, None)

    def do_POST(self):
        length = int(self.headers.get("Content-Length", "0"))
        self.answer(POST, self.rfile.read(length).decode("utf-8"))


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print(f"stand-in API server on http://localhost:{port}", flush=True)
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
